/*
 * Carries one nullable exclusions string, defaulting to null, so an empty instance is valid.
 */
package ca.cyletra.android.model.gqlstory

data class GqlAdvertising(
    var exclusions: String? = null
)
