/*
 * Passes content and wordCount through to the TextModel constructor it extends.
 */
package ca.cyletra.android.data.model.gql

data class ParagraphTitleTextModel(override val content : String, override var wordCount : Int) : TextModel(content, wordCount) {
    override var isIncludedInAdsProcessing = false
}
