/*
 * Describes an image by sourceId, title, credit and optional GqlImageAspects, all mutable and
 * nullable.
 */
package ca.cyletra.android.model.gqlstory

data class GqlImage(
    var sourceId: String? = null,
    var title: String? = null,
    var credit: String? = null,
    var aspects: GqlImageAspects? = null
)
