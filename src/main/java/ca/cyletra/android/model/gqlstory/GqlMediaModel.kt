/*
 * Holds an optional media identifier string, which is null when not supplied.
 */
package ca.cyletra.android.model.gqlstory

data class GqlMediaModel(
    val mediaId: String? = null
)
