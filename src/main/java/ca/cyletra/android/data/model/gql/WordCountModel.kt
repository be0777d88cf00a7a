/*
 * Carries one required Int word count and overrides isIncludedInAdsProcessing to false.
 */
package ca.cyletra.android.data.model.gql

data class WordCountModel(
    val wordCount: Int
): BaseGqlModel(){
    override var isIncludedInAdsProcessing = false
}
