/*
 * Retrofit calls that fetch an account, or validate or invalidate an access token, each sending
 * the caller's string unchanged as the Authorization header.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.authentication.AccountResponse
import ca.cyletra.android.data.model.authentication.InvalidateResponse
import ca.cyletra.android.data.model.authentication.ValidateResponse

import retrofit2.http.GET
import retrofit2.http.Header

interface LoginRadiusService {
    @GET("account")
    suspend fun fetchUserData(@Header(authorization) bearerToken: String): AccountResponse

    @GET("access_token/invalidate")
    suspend fun invalidateUserToken(@Header(authorization) bearerToken: String): InvalidateResponse

    @GET("access_token/validate")
    suspend fun validateUserToken(@Header(authorization) bearerToken: String): ValidateResponse

    companion object {
        const val apiKey = "apikey"
        const val authorization = "Authorization"
    }
}
