/*
 * Fetches the user's tier with the access token sent as a query parameter. It also refreshes a
 * token through a form POST whose fields are the entries of the caller's map.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.authentication.RefreshTokenResponse
import ca.cyletra.android.data.model.authentication.UserTierResponse

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MembershipService {
    @GET("ott/profile")
    suspend fun fetchUserTier(@Query("token") accessToken: String): UserTierResponse

    @FormUrlEncoded
    @POST("refresh_token")
    suspend fun refreshUserToken(@FieldMap params: MutableMap<String, String>): RefreshTokenResponse
}
