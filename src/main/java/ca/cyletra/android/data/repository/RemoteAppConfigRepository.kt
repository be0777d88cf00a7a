/*
 * Declares a suspending fetch-and-persist step and a get() that may return null.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.RemoteAppConfig

interface RemoteAppConfigRepository {
    suspend fun fetchAndPersist()

    fun get(): RemoteAppConfig?
}
