/*
 * Wraps a single contentItem of type T, exposed read-only so T can stay covariant.
 */
package ca.cyletra.android.model.gqlstory

data class GqlDataModel<out T>(
    val contentItem: T
)
