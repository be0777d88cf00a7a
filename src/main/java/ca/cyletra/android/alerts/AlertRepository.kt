package ca.cyletra.android.alerts

import ca.cyletra.android.model.Alert

import kotlinx.coroutines.flow.Flow

/**
 * Source of the available alerts
 */
interface AlertRepository {
    /**
     * A [Flow] emitting the [List] of [Alert]
     *
     */
    fun getAlerts(requireFresh : Boolean = false, isOlympicsFlagEnabled : Boolean = false): Flow<List<Alert>>
}
