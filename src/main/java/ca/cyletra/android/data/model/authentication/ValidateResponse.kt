/*
 * Access token and String expiry only; unlike RefreshTokenResponse, it has no refresh token.
 */
package ca.cyletra.android.data.model.authentication

data class ValidateResponse(
    val access_token: String?,
    val expires_in: String?
)
