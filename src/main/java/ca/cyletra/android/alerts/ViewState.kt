package ca.cyletra.android.alerts

import ca.cyletra.android.model.Alert

/**
 * State of the [List] of [Alert] shown to the user
 */
data class ViewState(
    val alerts: List<Alert> = listOf(),
    val loading: Boolean = false,
    val error: String? = null
)
