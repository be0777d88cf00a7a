/*
 * Widget kinds, mapped from lowercase hyphenated names by fromName.
 */
package ca.cyletra.android.model

enum class GracenoteWidgetType {
    MEDALS,
    MEDALS_PREVIEW,
    SCHEDULE_PER_SPORT,
    SCHEDULE_EVENTS_RESULTS,
    ATHLETE,
    RESULT_PER_SPORT,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromName(name: String?)= when (name) {
            "medals-preview" -> MEDALS_PREVIEW
            "medals" -> MEDALS
            "athlete-listing" -> ATHLETE
            "schedule" -> SCHEDULE_PER_SPORT
            "event-results-list" -> SCHEDULE_EVENTS_RESULTS
            "event-results-detail" -> RESULT_PER_SPORT
            else -> UNKNOWN
        }
    }
}
