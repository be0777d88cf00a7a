/*
 * Pairs an optional localDescription string with an optional GqlImage.
 */
package ca.cyletra.android.model.gqlstory

data class GqlImages(
    var localDescription: String? = null,
    var image: GqlImage? = null
)
