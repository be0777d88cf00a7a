/*
 * Holds a full story's text, dates, link and word count with no defaults, so every field must be
 * given.
 */
package ca.cyletra.android.data.model.gql

data class Story(
    val imageUrl: String,
    val headline: String,
    val description: String,
    val publishedAt: String,
    val updatedAt: String,
    val byline: String,
    val source: String,
    val summary: String,
    val url: String,
    val authorDisplay: Boolean,
    val wordCount: Int
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
