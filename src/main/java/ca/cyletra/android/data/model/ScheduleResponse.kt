/*
 * Wraps a list of schedule item responses in a single schedule field.
 */
package ca.cyletra.android.data.model

data class ScheduleResponse(val schedule: List<ScheduleItemResponse>)
