/*
 * Pairs optional clarification text with an optional Long epochDate, both null by default.
 */
package ca.cyletra.android.model.gqlstory

data class GqlClarification(
    var clarification: String? = null,
    var epochDate: Long? = null
)
