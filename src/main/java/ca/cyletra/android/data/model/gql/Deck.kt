/*
 * Holds optional deck text, null by default; ads-processing inclusion is false.
 */
package ca.cyletra.android.data.model.gql

data class Deck(
    val content: String? = null
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
