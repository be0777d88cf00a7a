/*
 * Pairs a closed range of durations with a formatting function; contains includes both range
 * bounds.
 */
package ca.cyletra.android.utils

import java.util.TimeZone
import kotlin.ranges.ClosedRange
import kotlin.time.Duration

class TimeRangeFormatter(
    private val range: ClosedRange<Duration>,
    internal val format: (duration: Duration, resolution: Duration, timeZone: TimeZone) -> String
) {
    fun contains(duration: Duration): Boolean = duration in range
}
