/*
 * Carries notification fields, all nullable and defaulting to null, so any subset can be given.
 */
package ca.cyletra.android.data.model.gql

data class NotificationGqlModel(
    val type: String? = null,
    val mediaType: String? = null,
    val shareTitle: String? = null,
    val contentArea: String? = null,
    val contentType: String? = null,
    val shareSummary: String? = null,
    val shareUrl: String? = null,
    val headlineImgUrl: String? = null,
    val contentDescription: String? = null,
    val drawableId: Int? = null
) : BaseGqlModel() {
    /**
     * A body property, so equals, hashCode and copy ignore it; it starts false.
     */
    override var isIncludedInAdsProcessing = false
}
