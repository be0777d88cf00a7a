/*
 * Models the closed set of schedule list entries; because the class is sealed, a when over
 * ScheduleUiItem can cover every kind without an else branch.
 */
package ca.cyletra.android.schedule.data

sealed class ScheduleUiItem(open val title: String) {

    data class ScheduleRow(
        val id: String,
        val requestCode: Int,
        override val title: String,
        val isLive: Boolean,
        val guid: String,
        val startTime: String,
        val isWhiteBackground: Boolean,
        val hasAlert: Boolean,
        val startTimeMillis: Long,
        val type : String?,
        val isMedalEvent : Boolean,
        val isTeamCanada : Boolean,
    ) : ScheduleUiItem(title)

    /**
     * A single shared instance, so all dividers are equal and carry an empty title.
     */
    object ScheduleDivider : ScheduleUiItem("")

    data class ScheduleDateHeader(override val title: String) : ScheduleUiItem(title)

    data class ScheduleTimeZoneHeader(override val title: String) : ScheduleUiItem(title)

    data class ScheduleAd(
        val index: Int,
        val size: String,
        val adHierarchy: String
    ) :  ScheduleUiItem("")
}
