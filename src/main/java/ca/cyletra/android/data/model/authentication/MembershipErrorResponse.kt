/*
 * Same three error fields as LoginRadiusErrorResponse, but lowercase-named and all nullable.
 */
package ca.cyletra.android.data.model.authentication

data class MembershipErrorResponse(
    val description: String?,
    val errorCode: Int?,
    val message: String?
)
