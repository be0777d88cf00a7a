/*
 * Defines a closed set of events from the schedule UI, each carrying only the data it needs.
 */
package ca.cyletra.android.schedule.ui

import ca.cyletra.android.schedule.data.ScheduleUiItem

sealed class Event {
    data class Error(val exception: Exception) : Event()
    data class RoutePolopolyItem(val id: String) : Event()
    data class UpdateReminder(
        val schedule: ScheduleUiItem.ScheduleRow,
        val showAlertAction: Boolean
    ) : Event()

    /**
     * Holds the row whose reminder is still to be saved.
     */
    data class SaveReminderAfterAlarmsPermissionGranted(
        val schedule: ScheduleUiItem.ScheduleRow
    ) : Event()
}
