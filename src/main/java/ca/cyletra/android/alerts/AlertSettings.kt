@file:JvmName("AlertSettings")

package ca.cyletra.android.alerts

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

import org.koin.java.KoinJavaComponent

/**
 * Sets alerts allowed (Do you, user want to allow alerts on your device ?)
 *
 * @param isAllowed whether alerts are allowed
 */
fun setAlertsAllowed(isAllowed: Boolean) {
    // Blocks the calling thread until the setting is stored, so callers should avoid the main
    // thread.
    runBlocking {
        val repository = KoinJavaComponent.get<AlertSettingsRepository>(AlertSettingsRepository::class.java)
        repository.setAlertsAllowed(isAllowed)
    }
}

/**
 * Determines if any alerts are enabled
 */
fun anyAlertsEnabled(): Boolean = runBlocking {
    val repository = KoinJavaComponent.get<AlertSettingsRepository>(AlertSettingsRepository::class.java)
    // Only the first emission is read; an empty flow or an empty tag set both give false.
    repository.getEnabledAlertTags().firstOrNull()?.any() ?: false
}
