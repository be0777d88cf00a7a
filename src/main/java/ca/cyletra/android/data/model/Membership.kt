/*
 * Carries an optional membership error and authenticated user, both defaulting to null.
 */
package ca.cyletra.android.data.model

data class Membership(
    val error: MembershipError? = null,
    val authenticatedUser: AuthenticatedUser? = null
)
