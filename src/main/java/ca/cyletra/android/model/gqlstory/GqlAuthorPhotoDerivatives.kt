/*
 * Holds three optional GqlImageDerivative values under the square_140, square_300 and square_620
 * keys, each null until set.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAuthorPhotoDerivatives(
    var square_140: GqlImageDerivative? = null,
    var square_300: GqlImageDerivative? = null,
    var square_620: GqlImageDerivative? = null
)
