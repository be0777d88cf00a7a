/*
 * Serves alerts from the local database and fills it from remote config when the cache is empty or
 * when a fresh copy is requested. getAlerts wraps the DAO flow. Before the first read it can
 * refresh, and each later empty emission triggers a remote fetch and write. The remote fetch picks
 * the Olympics or the regular settings and returns null on an error or an empty list.
 */
package ca.cyletra.android.alerts.data

import ca.cyletra.android.alerts.AlertRepository
import ca.cyletra.android.data.db.AlertDao
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.model.Alert
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val LOG_TAG = "RemoteConfigAlertRepository"

class RemoteConfigAlertRepository(
    private val alertDao: AlertDao,
    private val remoteConfigService: RemoteConfigService
) : AlertRepository, KoinComponent {

    /**
     * Resolved lazily through Koin, so a logger is only looked up when a fetch fails.
     */
    private val log: Logger by inject()

    override fun getAlerts(
        requireFresh: Boolean,
        isOlympicsFlagEnabled: Boolean
    ): Flow<List<Alert>> {
        val cached = getCachedAlertItems()
            .onStart {
                if (requireFresh) {
                    // Runs before the DAO's first emission. A failed refresh writes nothing, so
                    // existing cached rows are still emitted.
                    refreshCachedAlertItems(isOlympicsFlagEnabled)
                }
            }

        return flow {
            // Relies on the DAO flow re-emitting after a write: an empty cache triggers a refresh
            // and the refreshed rows arrive as a later emission. If the remote call yields
            // nothing, the flow fails instead of waiting.
            cached.collect { alerts ->
                // An empty cache triggers a remote refresh instead of emitting nothing-useful
                if (alerts.isEmpty()) {
                    val remoteAlerts = getRemoteAlertItems(isOlympicsFlagEnabled)
                        ?: throw IllegalStateException("No alerts available")
                    cacheAlertItems(remoteAlerts)
                } else {
                    emit(alerts)
                }
            }
        }
    }

    private fun getCachedAlertItems(): Flow<List<Alert>> {
        return alertDao.getAlerts()
    }

    private suspend fun getRemoteAlertItems(isOlympicsFlagEnabled: Boolean): List<Alert>? {
        // A missing alerts field makes the !! throw, and the catch turns that into null just as it
        // does network errors.
        return try {
            val remoteConfig = if (isOlympicsFlagEnabled) {
                remoteConfigService.getOlympicsAlertSettings()
            } else {
                remoteConfigService.getAlertSettings()
            }
            (remoteConfig.alerts!!).ifEmpty { null }
        } catch (t: Throwable) {
            log.e(LOG_TAG, "Failed to get alerts", t)
            null
        }
    }

    private fun cacheAlertItems(alertItems: List<Alert>) {
        // Clearing first means the new list replaces the old rows rather than being added to them.
        alertDao.deleteAll()
        alertDao.insert(alertItems)
    }

    private suspend fun refreshCachedAlertItems(isOlympicsFlagEnabled: Boolean) {
        // Null leaves the current cache untouched.
        getRemoteAlertItems(isOlympicsFlagEnabled)?.let { alerts -> cacheAlertItems(alerts) }
    }
}
