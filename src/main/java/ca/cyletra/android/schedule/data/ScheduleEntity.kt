/*
 * Immutable record of one scheduled event, in which only type may be null.
 */
package ca.cyletra.android.schedule.data

data class ScheduleEntity(
    val id: String,
    val requestCode: Int,
    val guid: String,
    val title: String,
    val startTime: String,
    val endTime: String,
    val hasAlert: Boolean,
    val type: String?,
    val isMedalEvent: Boolean,
    val isTeamCanada: Boolean
)
