/*
 * Returns the persisted navigation config, and fetchAndPersist refreshes it while suspending.
 */
package ca.cyletra.android.navigation

interface NavigationConfigRepository {
    /**
     * Returns persisted [NavigationConfig]
     */
    fun get(): NavigationConfig
    suspend fun fetchAndPersist()
}
