package ca.cyletra.android.data.repository

/**
 * Interface for fetching membership data.
 *
 */
interface MembershipRepository {
    /**
     * Fetches the tier and saves it; returns nothing.
     */
    suspend fun fetchUserTier(token: String)

    suspend fun refreshUserToken(token: String, isLogin: Boolean)
}
