/*
 * Turns a timestamp's distance from now into display text, running from full past dates, "hours
 * ago" and "Just now" to "LIVE in" countdowns and future dates. Each entry pairs an offset range
 * with a lambda, listed in rising order, with each shared bound closed on one side and open on the
 * other. Counts are truncated, so an offset of -3.5 hours gives "3 hours ago" and +150 minutes
 * gives "LIVE in 2 hours".
 */
package ca.cyletra.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit

/**
 * The date-based entries use toDateString with the absolute time. The relative entries use only
 * the signed offset.
 */
object TimeRangeFormatters {

    /**
     * Reads time as milliseconds since the epoch and formats it with the given pattern in the
     * given zone.
     */
    private fun toDateString(datePattern: String, time: Duration, timeZone: TimeZone): String {
        // Locale.US keeps month names in English whatever the device locale is. Because a new
        // formatter is built on each call, callers never share a formatter.
        val simpleDateFormat = SimpleDateFormat(datePattern, Locale.US).apply {
            // The zone must be set before formatting, or the formatter uses the JVM default zone.
            this.timeZone = timeZone
        }
        // inWholeMilliseconds drops any part below a millisecond before the Date is built.
        return simpleDateFormat.format(Date(time.inWholeMilliseconds))
    }

    // Each formatter covers a range of offsets from now; the lambda gets the offset, the time and the zone.
    @JvmStatic
    val lineupLastUpdated: List<TimeRangeFormatter> = listOf(
        TimeRangeFormatter(dawnOfTime inclusiveToInclusive (-1).years) { _, since, timeZone ->
            "${toDateString(datePattern = "MMMM d, yyyy", time = since, timeZone = timeZone)}"
        },
        TimeRangeFormatter((-1).years exclusiveToInclusive (-12).hours) { _, since, timeZone ->
            "${toDateString(datePattern = "MMMM d", time = since, timeZone = timeZone)}"
        },
        TimeRangeFormatter((-12).hours exclusiveToInclusive (-2).hours) { time, _, _ ->
            "${abs(time.toDouble(DurationUnit.HOURS)).toInt()} hours ago"
        },
        TimeRangeFormatter((-2).hours exclusiveToInclusive (-1).hours) { _, _, _ ->
            "An hour ago"
        },
        TimeRangeFormatter((-1).hours exclusiveToInclusive (-2).minutes) { time, _, _ ->
            "${abs(time.toDouble(DurationUnit.MINUTES)).toInt()} minutes ago"
        },
        TimeRangeFormatter((-2).minutes exclusiveToInclusive (-1).minutes) { _, _, _ ->
            "A minute ago"
        },
        TimeRangeFormatter((-1).minutes exclusiveToInclusive now) { _, _, _ ->
            "Just now"
        },
        TimeRangeFormatter(now exclusiveToExclusive 1.minutes) { _, _, _ ->
            "Starting now"
        },
        TimeRangeFormatter(1.minutes inclusiveToExclusive 2.minutes) { _, _, _ ->
            "LIVE in one minute"
        },
        TimeRangeFormatter(2.minutes inclusiveToExclusive 1.hours) { time, _, _ ->
            "LIVE in ${time.toDouble(DurationUnit.MINUTES).toInt()} minutes"
        },
        TimeRangeFormatter(1.hours inclusiveToExclusive 2.hours) { _, _, _ ->
            "LIVE in one hour"
        },
        TimeRangeFormatter(2.hours inclusiveToExclusive 12.hours) { time, _, _ ->
            "LIVE in ${time.toDouble(DurationUnit.HOURS).toInt()} hours"
        },
        TimeRangeFormatter(12.hours inclusiveToExclusive 1.years) { _, since, timeZone ->
            "LIVE on ${toDateString("MMMM d", time = since, timeZone = timeZone)}"
        },
        TimeRangeFormatter(1.years inclusiveToInclusive endOfTime) { _, since, timeZone ->
            "LIVE on ${toDateString("MMMM d, yyyy", time = since, timeZone = timeZone)}"
        }
    )
}
