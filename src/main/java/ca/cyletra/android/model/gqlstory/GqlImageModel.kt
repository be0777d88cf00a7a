/*
 * Carries only an optional GqlImageAspects, without GqlImage's sourceId, title or credit.
 */
package ca.cyletra.android.model.gqlstory

data class GqlImageModel(
    var aspects: GqlImageAspects? = null
)
