/*
 * Holds content metadata as mutable nullable strings, each defaulting to null so any subset can be
 * set, and overrides isIncludedInAdsProcessing to false.
 */
package ca.cyletra.android.data.model.gql

data class Tracking(
    var contentArea: String? = null,
    var contentType: String? = null,
    var contentId: String? = null,
    var subsection1: String? = null,
    var subsection2: String? = null,
    var subsection3: String? = null,
    var title: String? = null,
    var url: String? = null,
    var keywords: String? = null,
    var lastUpdate: String? = null,
    var pubDate: String? = null,
    var authors: String? = null,
) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
