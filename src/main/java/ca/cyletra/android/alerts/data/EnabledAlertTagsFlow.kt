/*
 * Turns preference-change signals into tag sets: every upstream value is dropped and replaced by
 * the repository's currently selected alerts.
 */
package ca.cyletra.android.alerts.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledAlertTagsFlow(
    private val upstream: Flow<String>,
    private val repository: AirshipAlertSettingsRepository,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(
            EnabledAlertTagsCollector<String>(collector, repository),
        )
    }
}
