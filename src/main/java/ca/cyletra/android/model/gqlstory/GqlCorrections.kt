/*
 * Pairs optional correction text with an optional Long epochDate, both null by default.
 */
package ca.cyletra.android.model.gqlstory

data class GqlCorrections(
    var correction: String? = null,
    var epochDate: Long? = null
)
