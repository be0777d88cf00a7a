package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Membership

/**
 * Contract for storing and checking the signed-in user's session; token-taking calls are suspend
 * functions because they reach the network.
 */
interface LoginRepository {
    /**
     * Saves the Login Radius User Token
     */
    fun saveUserToken(token: String)

    /**
     * Loads the stored User Session
     */
    fun loadUserSession(): Membership

    /**
     * Fetches a User's data from LoginRadius and persists it
     */
    suspend fun fetchAndPersistUserSession(token: String)

    /**
     * Validates the access token with LoginRadius.
     */
    suspend fun validateUserSession(token: String)

    /**
     * Invalidates the access token with LoginRadius and clears the stored user tokens.
     */
    suspend fun invalidateUserSession(token: String)
}
