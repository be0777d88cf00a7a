/*
 * Routing entry of nullable type, url, embedTypes and sourceId, each defaulting to null.
 */
package ca.cyletra.android.data.model.gql

data class RouterGqlModel(
    val type: String? = null,
    val url: String? = null,
    val embedTypes: String? = null,
    val sourceId: String? = null
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
