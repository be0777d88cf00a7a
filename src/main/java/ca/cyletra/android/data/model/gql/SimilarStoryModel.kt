/*
 * Describes a related story by required title, link and type, plus optional media fields.
 */
package ca.cyletra.android.data.model.gql

data class SimilarStoryModel(
    val title: String,
    val url: String,
    val type: String,
    val mediaType: String? = null,
    val mediaId: String? = null,
    val embeddedType: String? = null,
) : BaseGqlModel() {
    override var isCompactedInAdsProcessing = true

    override fun toString(): String {
        // Interpolates raw values, so a null mediaType prints as "null" in quotes, and the ads
        // flag shown is the inherited one.
        return """SimilarStoryModel{"title":"$title","url":"$url","type":"$type","mediaType":"$mediaType","mediaId":"$mediaId","embeddedType":"$embeddedType","isIncludedInAdsProcessing":$isIncludedInAdsProcessing}"""
    }
}
