/*
 * Holds required byline text, with the ads-processing inclusion flag overridden to false.
 */
package ca.cyletra.android.data.model.gql

data class Byline(
    val content: String
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
