/*
 * Holds one read-only nullable url; unlike its sibling models, it cannot be reassigned.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAspectRatio(
    val url: String? = null
)
