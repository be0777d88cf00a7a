/*
 * Related link entry with nullable title, sourceId, url, type and flag; equality compares those
 * five fields only.
 */
package ca.cyletra.android.data.model.gql

data class RelatedLinksModel(
    val title : String? = null,
    val sourceId : String? = null,
    val url : String? = null,
    val type : String? = null,
    val flag : String? = null
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
