/*
 * Strong text whose content and word count pass straight to TextModel.
 */
package ca.cyletra.android.data.model.gql

data class StrongTextModel(
    override val content: String,
    override var wordCount: Int,
) : TextModel(content, wordCount) {
    override var isIncludedInAdsProcessing = false
}
