/*
 * Describes one gallery photo; only the two file URLs are var, so they can be reassigned after
 * construction.
 */
package ca.cyletra.android.data.model.gql

data class PhotoGalleryModel(
    val sourceId: String? = null,
    val title : String? = null,
    val description : String? = null,
    val credit : String? = null,
    var mediumFileUrl : String? = null,
    var largeFileUrl : String? = null
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
