/*
 * Declares two suspending lookups that take a token; fetchPlusId also needs a uid.
 */
package ca.cyletra.android.data.repository

interface IdRepository {
    suspend fun fetchUserToFetchPlusId(token: String)

    suspend fun fetchPlusId(token: String, uid: String)
}
