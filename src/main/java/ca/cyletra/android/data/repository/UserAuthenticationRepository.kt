package ca.cyletra.android.data.repository

import ca.cyletra.android.data.helper.AuthenticationHelper
import ca.cyletra.android.data.model.Membership

/**
 * Every suspend call here reads the stored token first and does nothing at all when no token is
 * saved, so callers get no error for a missing session.
 */
class UserAuthenticationRepository(
    private val loginRepository: LoginRepository,
    private val membershipRepository: MembershipRepository,
    private val idRepository: IdRepository,
    private val authenticationHelper: AuthenticationHelper
) : AuthenticationRepository {

    /**
     * Saves the user token through the [LoginRepository].
     */
    override fun saveUserToken(token: String) {
        loginRepository.saveUserToken(token)
    }

    /**
     * Loads the user session from the [LoginRepository] when the membership feature is enabled.
     */
    override fun loadUserData(): Membership? {
        // With the membership feature off this returns null even if a session was saved earlier.
        return if (authenticationHelper.isMembershipFeatureEnabled()) {
            loginRepository.loadUserSession()
        } else null
    }

    /**
     * Fetches the user data from the [LoginRepository].
     */
    override suspend fun fetchUserData() {
        authenticationHelper.loadToken()?.let {
            loginRepository.fetchAndPersistUserSession(it)
        }
    }

    /**
     * Validates the user session from the [LoginRepository].
     */
    override suspend fun validateUser() {
        authenticationHelper.loadToken()?.let {
            loginRepository.validateUserSession(it)
        }
    }

    /**
     * Invalidates the user that has an active session from the [LoginRepository].
     */
    override suspend fun invalidateUser() {
        authenticationHelper.loadToken()?.let { loginRepository.invalidateUserSession(it) }
    }

    /**
     * Tier is fetched only for a logged-in user; without a token nothing is requested.
     */
    override suspend fun fetchUserTier() {
        authenticationHelper.loadToken()?.let {
            membershipRepository.fetchUserTier(
                token = it
            )
        }
    }

    /**
     * The isLogin flag is passed through unchanged to the membership repository.
     */
    override suspend fun refreshUserToken(isLogin: Boolean) {
        authenticationHelper.loadToken()?.let {
            membershipRepository.refreshUserToken(
                token = it,
                isLogin = isLogin
            )
        }
    }

    /**
     * A non-null uid is passed on as the created id; a null one makes the id repository look the
     * user up first.
     */
    override suspend fun fetchPlusId(uid: String?) {
        authenticationHelper.loadToken()?.let {
            if (uid != null) {
                idRepository.fetchPlusId(token = it, uid = uid)
            } else {
                idRepository.fetchUserToFetchPlusId(token = it)
            }
        }
    }
}
