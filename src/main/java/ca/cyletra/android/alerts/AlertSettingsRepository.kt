/*
 * Storage contract for the master alerts-allowed flag and the set of enabled alert tags, read as
 * flows and written through suspending calls.
 */
package ca.cyletra.android.alerts

import ca.cyletra.android.model.Alert

import kotlinx.coroutines.flow.Flow

interface AlertSettingsRepository {

    fun areAlertsAllowed(): Flow<Boolean>

    suspend fun setAlertsAllowed(isAllowed: Boolean)

    fun getEnabledAlertTags(): Flow<Set<String>>

    suspend fun setAlertEnabled(
        alert: Alert,
        isEnabled: Boolean
    )
}
