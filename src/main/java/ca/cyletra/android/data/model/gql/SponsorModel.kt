/*
 * Wraps an optional sponsor name and opts out of ads processing.
 */
package ca.cyletra.android.data.model.gql

data class SponsorModel(
    val name: String? = null
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
