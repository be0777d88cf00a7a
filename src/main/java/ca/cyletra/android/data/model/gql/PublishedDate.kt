/*
 * Wraps an optional date string, which is null by default.
 */
package ca.cyletra.android.data.model.gql

data class PublishedDate(
    val date : String? = null
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
