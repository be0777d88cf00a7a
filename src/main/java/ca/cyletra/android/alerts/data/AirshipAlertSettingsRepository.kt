/*
 * Keeps alert settings in two places: the overall allow switch lives in the Airship push manager,
 * and per-alert choices are saved by tag in shared preferences. A state flow caches the Airship
 * user-notification flag and is refreshed only when setAlertsAllowed writes it. Enabled tags come
 * out as a flow that opens with the current selection and re-reads it whenever the alerts
 * preference key changes.
 */
package ca.cyletra.android.alerts.data

import android.content.Context
import ca.cyletra.android.R
import ca.cyletra.android.alerts.AlertSettingsRepository
import ca.cyletra.android.model.Alert
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onStart

class AirshipAlertSettingsRepository(
    private val context: Context,
    private val airship: UAirship,
    internal val cbcSharedPreferences: CbcSharedPreferences,
) : AlertSettingsRepository {
    private val notificationsEnabledChannel = MutableStateFlow(isAirshipNotificationsEnabled())

    override suspend fun setAlertsAllowed(isAllowed: Boolean) {
        with(airship.pushManager) {
            isPushEnabled = isAllowed
            userNotificationsEnabled = isAllowed
        }
        // Reads the flag back from Airship rather than emitting isAllowed; a StateFlow skips the
        // emit when the value is unchanged.
        notificationsEnabledChannel.emit(isAirshipNotificationsEnabled())
    }

    override fun areAlertsAllowed(): Flow<Boolean> = notificationsEnabledChannel.asStateFlow()

    override suspend fun setAlertEnabled(alert: Alert, isEnabled: Boolean) {
        if (isEnabled) {
            cbcSharedPreferences.addAlertsRetainingCurrent(setOf(alert.tag))
        } else {
            cbcSharedPreferences.removeAlertsRetainingCurrent(setOf(alert.tag))
        }
    }

    /**
     * Each key change only triggers a fresh read of the selection, and conflate passes a slow
     * collector just the newest set.
     */
    override fun getEnabledAlertTags(): Flow<Set<String>> =
        EnabledAlertTagsFlow(
            cbcSharedPreferences.sharedPreference
                .changes(context.getString(R.string.key_alerts_pref)),
            repository = this,
        ).onStart { emit(cbcSharedPreferences.selectedAlerts) }
            .conflate()

    private fun isAirshipNotificationsEnabled() =
        with(airship.pushManager) {
            userNotificationsEnabled
        }
}
