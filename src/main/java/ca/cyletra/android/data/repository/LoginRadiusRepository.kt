/*
 * Implements the login repository by combining a remote service, a local helper that stores tokens
 * and user details, and a tracking utility. Saving the token and loading the session run
 * synchronously against local storage. The three suspend operations switch to Dispatchers.IO,
 * prefix the token with "Bearer ", call the service, and on success either store user details or
 * clear tokens. Their catch blocks record failures, including an empty token, as auth exceptions
 * instead of rethrowing. HTTP failures from validation and invalidation go through
 * handleHttpException, which parses the error body and may clear the stored tokens.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.data.helper.LoginHelper
import ca.cyletra.android.data.helper.addMessage
import ca.cyletra.android.data.model.AuthenticatedUser
import ca.cyletra.android.data.model.Membership
import ca.cyletra.android.data.model.MembershipError
import ca.cyletra.android.data.model.authentication.LoginRadiusErrorResponse
import ca.cyletra.android.data.service.LoginRadiusService
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.logging.Logger
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class LoginRadiusRepository(
    private val loginRadiusService: LoginRadiusService,
    private val loginHelper: LoginHelper,
    private val logger: Logger
) : LoginRepository {

    override fun saveUserToken(token: String) {
        loginHelper.saveToken(token)
    }

    /**
     * A session counts as found whenever the helper reports details available, even if
     * getUserDetails then returns null; the Membership then carries a null user and no error.
     */
    override fun loadUserSession(): Membership =
        if (loginHelper.isUserDetailsAvailable()) {
            val user: AuthenticatedUser? = loginHelper.getUserDetails()
            Membership(authenticatedUser = user)
        } else {
            Membership(error = MembershipError.NotFound)
        }

    /**
     * An empty token returns early without calling the service. Because errors are caught, the
     * caller gets Unit on success and failure alike.
     */
    override suspend fun fetchAndPersistUserSession(token: String) = withContext(Dispatchers.IO) {
        if (token.isEmpty()) {
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException(
                    "Failed to fetch & persist user session as token is empty",
                    "error_loadAccessToken"
                )
            )
            return@withContext
        }
        try {
            //Fetch User Data
            CbcTracking.trackAuthEvent(
                "get_accountInfo",
                "Calling fetch user data"
            )
            val userData = loginRadiusService.fetchUserData(token.addBearer())
            // The email is passed on as null when getUserEmail finds no entry; the helper decides
            // how to store it.
            loginHelper.saveUserDetailsFromLoginRadius(
                userData.Uid,
                userData.getUserEmail()?.Value,
                userData.FullName
            )
        } catch (ex: java.lang.Exception) {
            // Only HTTP failures attach the raw error body text to the recorded exception; network
            // or parsing failures record null here.
            var errorResponse: String? = null
            if (ex is HttpException) {
                errorResponse = ex.response()?.errorBody()?.string()
            }
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException(
                    ex.addMessage("Unable to fetch User Data"),
                    "error_get_accountInfo",
                    errorResponse
                )
            )
        }
    }

    override suspend fun validateUserSession(token: String) = withContext(Dispatchers.IO) {
        if (token.isEmpty()) {
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException(
                    "Failed to validate user session as token is empty",
                    "error_loadAccessToken"
                )
            )
            return@withContext
        }
        try {
            //Validate User Token
            CbcTracking.trackAuthEvent(
                "validate_accessToken",
                "App requesting token validation"
            )
            // Success is only recorded; stored tokens are left as they are.
            loginRadiusService.validateUserToken(token.addBearer())
            // Reached only when validateUserToken returns without throwing.
            logger.d(TAG, "Validate token response received")
            CbcTracking.trackAuthEvent(
                "success_validate_accessToken",
                "Validate token response received"
            )
        } catch (ex: Exception) {
            // HTTP errors are parsed so that invalid or expired tokens can be cleared; any other
            // failure is only recorded and leaves the stored tokens intact.
            if (ex is HttpException) {
                handleHttpException("error_validate_accessToken", ex)
            } else {
                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException(
                        ex.addMessage("Unable to Validate User"),
                        "error_validate_accessToken"
                    )
                )
            }

        }
    }

    override suspend fun invalidateUserSession(token: String) = withContext(Dispatchers.IO) {
        if (token.isEmpty()) {
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException(
                    "Unable to invalidate user session as token is empty",
                    "error_loadAccessToken"
                )
            )
            return@withContext
        }
        try {
            //Invalidate User Token
            CbcTracking.trackAuthEvent(
                "invalidate_accessToken",
                "Calling api to invalidate the access token"
            )
            val response = loginRadiusService.invalidateUserToken(token.addBearer())
            logger.d(TAG, "Response: $response")
            CbcTracking.trackAuthEvent(
                "success_invalidate_accessToken",
                "Response: $response"
            )
            //Clear all the User Tokens
            loginHelper.clearUserTokens("success_invalidate_accessToken")
        } catch (ex: Exception) {
            if (ex is HttpException) {
                handleHttpException(" error_invalidate_accessToken", ex)
            } else {
                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException(
                        ex.addMessage("Unable to Invalidate User"),
                        " error_invalidate_accessToken"
                    )
                )
            }
        }
    }

    /**
     * The recorded event starts as the caller's name and is replaced only for codes 905 and 906.
     * For example, a body with ErrorCode 906 is recorded as "error_expiredToken" and clears the
     * tokens under that event, while ErrorCode 500 keeps the caller's event and leaves the tokens.
     * A missing body or a null ErrorCode records nothing.
     */
    private fun handleHttpException(event: String, httpException: HttpException) {
        var analyticsEvent = event
        try {
            httpException.response()?.errorBody()?.source()?.let {
                // A new Moshi instance is built on each call and reads directly from the error
                // body source; malformed JSON throws into the outer catch.
                val errorResponse = Moshi.Builder()
                    .build()
                    .adapter<LoginRadiusErrorResponse>(LoginRadiusErrorResponse::class.java)
                    .fromJson(it)

                errorResponse?.ErrorCode?.let { loginRadiusErrorCode ->
                    when (loginRadiusErrorCode) {
                        905 -> analyticsEvent = "error_invalidToken"
                        906 -> analyticsEvent = "error_expiredToken"
                    }
                    val errorMessage =
                        "Error Code: ${errorResponse.ErrorCode}, " + "Error Message: ${errorResponse.Message}, " +
                                "Error description: ${errorResponse.Description}"
                    CbcTracking.recordAuthException(
                        TAG,
                        CustomAuthException(errorMessage, analyticsEvent)
                    )
                    // Recording happens before clearing, so the error is logged even if clearing
                    // then fails into the outer catch.
                    when (loginRadiusErrorCode) {
                        905, 906 -> loginHelper.clearUserTokens(analyticsEvent)
                    }
                }


            }
        } catch (ex: Exception) {
            // Any failure while reading or parsing the body, or while clearing tokens, is recorded
            // under a fixed event so that nothing propagates out of the caller's catch block.
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException(
                    ex.addMessage("Unable to handle http exception"),
                    "error_unhandled_http_exception"
                )
            )
        }

    }

    /**
     * For example, "abc" becomes "Bearer abc"; every service call in this class passes its token
     * through this.
     */
    private fun String.addBearer(): String {
        return "Bearer $this"
    }

    companion object {
        private const val TAG: String = "LoginRadiusRepository"
    }
}
