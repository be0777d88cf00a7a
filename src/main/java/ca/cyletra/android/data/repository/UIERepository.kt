/*
 * Looks up a user's plus id through the auth service and stores it via the helper, running on the
 * IO dispatcher. fetchUserToFetchPlusId is the entry point when only a token is known: it skips
 * the lookup when the helper reports an id is already stored, and otherwise gets the uid before
 * handing off to fetchPlusId. Failures go to tracking instead of being thrown.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.data.helper.UIEHelper
import ca.cyletra.android.data.helper.addMessage
import ca.cyletra.android.data.model.UIELoginRequest
import ca.cyletra.android.data.service.AuthService
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UIERepository(
    private val authService: AuthService,
    private val uieHelper: UIEHelper,
    private val logger: Logger
) : IdRepository {

    override suspend fun fetchUserToFetchPlusId(token: String) {
        withContext(Dispatchers.IO) {
            if (token.isNotEmpty() && uieHelper.hasPlusId() == false) {
                val uid = uieHelper.fetchUid()
                // A null uid ends the call silently, with no tracking event.
                uid?.let { fetchPlusId(token, it) }
            }
        }
    }

    override suspend fun fetchPlusId(token: String, uid: String) {
        withContext(Dispatchers.IO) {
            if (token.isNotEmpty()) {
                try {
                    CbcTracking.trackAuthEvent(
                        "get_CBCPlusId",
                        "Fetching plus id for the user"
                    )
                    val authRequest = UIELoginRequest(ids = listOf(uid))
                    // A null response, or a response without cbcPlusId, saves nothing and records
                    // no error.
                    authService.login(authRequest)?.let { authResponse ->
                        authResponse.cbcPlusId?.let { cbcPlusId ->
                            CbcTracking.trackAuthEvent(
                                "success_get_CBCPlusId",
                                "Successfully fetched plus id for the user"
                            )
                            uieHelper.savePlusId(cbcPlusId)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from building the request, logging in or saving is recorded
                    // and swallowed, so callers do not see it.
                    CbcTracking.recordAuthException(
                        TAG,
                        CustomAuthException(
                            e.addMessage("Unable to fetch Plus Id"),
                            "error_get_CBCPlusId"
                        )
                    )
                }
            } else {
                // An empty token is reported as an error instead of calling the service.
                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException(
                        "Unable to fetch plus id as token is empty",
                        "error_loadAccessToken"
                    )
                )
            }
        }
    }

    companion object {
        private val TAG: String = "IdRepository"
    }
}
