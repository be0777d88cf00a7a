/*
 * Fetches the user's tier and refreshes the access token through MembershipService, then hands the
 * results to MembershipHelper to save or clear. Both public calls switch to the IO dispatcher and
 * catch every exception, reporting it through CbcTracking instead of throwing it. Callers
 * therefore see the outcome only through what MembershipHelper stores. A token refresh is gated by
 * MembershipHelper's timing check unless the call is for a login. HTTP errors from a refresh are
 * decoded from the error body, and two error codes clear the stored tokens.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.data.helper.MembershipHelper
import ca.cyletra.android.data.helper.addMessage
import ca.cyletra.android.data.model.authentication.MembershipErrorResponse
import ca.cyletra.android.data.service.MembershipService
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.logging.Logger
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Repository responsible for fetching member-related data.
 *
 */
class MemberCentreRepository(
    private val membershipService: MembershipService,
    private val membershipHelper: MembershipHelper,
    private val logger: Logger,
) : MembershipRepository {
    /**
     * Fetches the user tier from the remote data source and saves it.
     *
     * @param token The token used to authenticate the request.
     */
    override suspend fun fetchUserTier(token: String) {
        withContext(Dispatchers.IO) {
            // An empty token is reported and the block exits before any service call, so no tier
            // is saved.
            if (token.isEmpty()) {
                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException(
                        "Unable to fetch user tier as token is empty",
                        "error_loadAccessToken",
                    ),
                )
                return@withContext
            }

            try {
                CbcTracking.trackAuthEvent("get_userTier", "Calling api to fetch user tier")
                val response = membershipService.fetchUserTier(token)
                logger.d(TAG, "Response tier: ${response.tier}")

                membershipHelper.saveUserTier(response.tier)
            } catch (e: Exception) {
                // A service failure skips saveUserTier, and the exception is recorded rather than
                // rethrown, so the function still returns normally.
                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException(
                        e.addMessage("Unable to fetch User Tier"),
                        "error_get_userTier",
                    ),
                )
            }
        }
    }

    override suspend fun refreshUserToken(token: String, isLogin: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                // A true isLogin forces the refresh whatever the timing check says; otherwise a
                // refresh that is not due returns without any request.
                if (membershipHelper.isTimeToRefreshToken(token) || isLogin) {
                    logger.d(TAG, "Time to refresh user token")
                } else {
                    logger.d(TAG, "isTimeToRefreshToken is false")
                    return@withContext
                }

                val params = HashMap<String, String>()
                params[KEY_TOKEN] = token
                // Only the parameter names are tracked so the token itself is not leaked
                CbcTracking.trackAuthEvent("refresh_token", "Request Params: ${params.keys}")
                val response = membershipService.refreshUserToken(params)
                logger.d(TAG, "Refresh token response received")
                CbcTracking.trackAuthEvent("success_refresh_token", "Refresh token response received")

                // saveRefreshedToken is called only with a non-null, non-empty access_token; any
                // other response leaves storage untouched.
                response.access_token?.let {
                    if (it.isNotEmpty()) {
                        membershipHelper.saveRefreshedToken(it)
                    }
                }
            } catch (e: Exception) {
                // Only an HttpException carries a server error body to classify; every other
                // failure is recorded under "error_refresh_token".
                if (e is HttpException) {
                    handleHttpException(e)
                } else {
                    CbcTracking.recordAuthException(
                        TAG,
                        CustomAuthException(
                            e.addMessage("Unable to refresh User Token"),
                            "error_refresh_token",
                        ),
                    )
                }
            }
        }
    }

    private fun handleHttpException(exception: HttpException) {
        try {
            // With no response or error body there is nothing to classify, so the method returns
            // without recording anything.
            val responseBody = exception.response()?.errorBody()?.source() ?: return
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(MembershipErrorResponse::class.java)
            val response = jsonAdapter.fromJson(responseBody)

            // A body that parses to null, or one without an errorCode, is silently ignored.
            if (response != null && response.errorCode != null) {
                // For example, errorCode 906 becomes "error_expiredToken", while 500 falls through
                // to "error_refresh_token".
                val errorCategory =
                    when (response.errorCode) {
                        905 -> "error_invalidToken"
                        906 -> "error_expiredToken"
                        else -> "error_refresh_token"
                    }

                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException(
                        "Error Code: ${response.errorCode}, Error Message: ${response.message}, Error description: ${response.description}",
                        errorCategory,
                    ),
                )

                // Only codes 905 and 906 clear the stored tokens, and the same category is passed
                // as the reason.
                if (response.errorCode == 905 || response.errorCode == 906) {
                    membershipHelper.clearUserTokens(errorCategory)
                }
            }
        } catch (e: Exception) {
            // Parsing errors from a malformed body are caught here, so this handler never throws
            // out of refreshUserToken's catch block.
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException(
                    e.addMessage("Unable to handle http exception"),
                    "error_unhandled_http_exception",
                ),
            )
        }
    }

    companion object {
        private const val KEY_TOKEN = "token"
        /**
         * TAG is internal, so other code in the same module can use it.
         */
        internal const val TAG = "MembershipRepository"
    }
}
