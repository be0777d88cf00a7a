/*
 * Holds five optional text fields describing a link, and each one defaults to null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlRelatedLinks(
    var title: String? = null,
    var sourceId: String? = null,
    var url: String? = null,
    var type: String? = null,
    var flag: String? = null
)
