/*
 * Pairs a non-null token with nullable uid, name, initials and email.
 */
package ca.cyletra.android.data.model

data class AuthenticatedUser(
    val token: String,
    val uid: String?,
    val name: String?,
    val initials: String?,
    val email: String?
)
