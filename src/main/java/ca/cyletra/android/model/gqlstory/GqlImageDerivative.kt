/*
 * Holds optional w and h Int values and a fileurl string, each null until set.
 */
package ca.cyletra.android.model.gqlstory

data class GqlImageDerivative(
    var w: Int? = null,
    var h: Int? = null,
    var fileurl: String? = null
)
