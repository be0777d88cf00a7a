/*
 * Carries an optional share headline, description and link, and opts out of ads processing.
 */
package ca.cyletra.android.data.model.gql

data class ShareModel(
    val shareHeadline: String? = null,
    val description: String? = null,
    val url: String? = null,
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
