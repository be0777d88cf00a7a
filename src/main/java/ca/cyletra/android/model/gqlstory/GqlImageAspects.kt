/*
 * Holds optional GqlAspectRatio values under the ratio16x9 and ratio1x1 keys.
 */
package ca.cyletra.android.model.gqlstory

data class GqlImageAspects(
    var ratio16x9: GqlAspectRatio? = null,
    var ratio1x1: GqlAspectRatio? = null
)
