/*
 * Capitalized error fields, all nullable, matching the names MembershipAPIError maps via @Json.
 */
package ca.cyletra.android.data.model.authentication

data class LoginRadiusErrorResponse(
    val Description: String?,
    val ErrorCode: Int?,
    val Message: String?
)
