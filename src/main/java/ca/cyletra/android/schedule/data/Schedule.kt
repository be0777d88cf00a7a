/*
 * Immutable value holder for one schedule item, compared by all five fields.
 */
package ca.cyletra.android.schedule.data

data class Schedule(
    val title: String,
    val isLive: Boolean,
    val guid: String,
    val startTime: String,
    val hasAlert: Boolean
)
