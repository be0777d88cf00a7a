package ca.cyletra.android.alerts.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces every preference change with the currently selected alert tags.
 */
class EnabledAlertTagsCollector<T>(
    private val downstream: FlowCollector<Set<String>>,
    private val repository: AirshipAlertSettingsRepository,
) : FlowCollector<Any?> {
    /**
     * The changed value is ignored; each emission re-reads the full selected set from preferences.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(repository.cbcSharedPreferences.selectedAlerts)
    }
}
