/*
 * Holds one media entry's fields, each nullable and defaulting to null, plus a mutable
 * ads-processing flag that backs the base model's overridden property.
 */
package ca.cyletra.android.data.model.gql

data class LeadMedia(
        val sourceId: String? = null,
        val type: String? = null,
        val mediaType: String? = null,
        val liveOnDemand: String? = null,
        val imageUrl: String? = null,
        val url: String? = null,
        val credit: String? = null,
        val description: String? = null,
        val mediaId: String? = null,
        val showCaption: Boolean? = null,
        val runtime: String? = null,
        val flag: String? = null,
        val onLiveTime: Long? = null
) : BaseGqlModel() {
    /**
     * Declared in the body, so the data class equals, hashCode, toString and copy ignore it, and a
     * copy starts at false.
     */
    private var includedInAdsProcessing = false
    override var isIncludedInAdsProcessing: Boolean
        get() = includedInAdsProcessing
        set(isIncludedInAdsProcessing) {
            includedInAdsProcessing = isIncludedInAdsProcessing
        }

}
