/*
 * Declares the authentication contract: storing and refreshing a user token, validating or
 * invalidating the user, and fetching membership, tier and plus id data, with most calls
 * suspending.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Membership

interface AuthenticationRepository {
    fun saveUserToken(token: String)

    suspend fun refreshUserToken(isLogin: Boolean)

    fun loadUserData(): Membership?

    suspend fun validateUser()

    suspend fun fetchUserData()

    suspend fun fetchUserTier()

    suspend fun invalidateUser()

    suspend fun fetchPlusId(uid: String? = null)
}
