/*
 * Retrofit suspending endpoints: POST login sends a UIELoginRequest body and returns UserPlusId,
 * and GET current_user returns UserData. Both paths resolve relative to the base URL.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.UIELoginRequest
import ca.cyletra.android.data.model.UserData
import ca.cyletra.android.data.model.UserPlusId

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthService {
    @POST("login")
    suspend fun login(@Body requestBody: UIELoginRequest): UserPlusId

    @GET("current_user")
    suspend fun getUserId(): UserData
}
