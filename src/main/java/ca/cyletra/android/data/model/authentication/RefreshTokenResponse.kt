/*
 * New access and refresh tokens; expires_in is a String, so convert it before arithmetic.
 */
package ca.cyletra.android.data.model.authentication

data class RefreshTokenResponse(
    val access_token: String?,        // refreshed access token
    val refresh_token: String?,
    val expires_in: String?
)
