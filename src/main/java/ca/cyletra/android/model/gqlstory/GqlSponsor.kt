/*
 * Holds an optional sponsor name that stays null unless it is set.
 */
package ca.cyletra.android.model.gqlstory

data class GqlSponsor(
    var name: String? = null
)
