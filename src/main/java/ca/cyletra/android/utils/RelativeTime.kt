/*
 * Turns an epoch time into text relative to now by measuring its offset from the injected clock
 * and handing that offset to the first matching formatter. The infix helpers build the offset
 * ranges those formatters test, and the top-level values mark their open ends. The clock and time
 * zone are providers, so each call reads them fresh.
 */
package ca.cyletra.android.utils

import android.content.Context
import ca.cyletra.android.R
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Writes a time as text relative to now ("5 minutes ago", "LIVE in one hour"), using the first of
 * [formatters] whose range holds the offset of that time from now.
 */
class RelativeTime(
    private val context: Context,
    private val formatters: List<TimeRangeFormatter>,
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
    private val timeZoneProvider: () -> TimeZone = { TimeZone.getDefault() }
) {

    /**
     * [time] is in milliseconds since the epoch; an offset no formatter covers gives "".
     */
    fun from(time: Long): String {
        // The offset is positive for the future and negative for the past. With the clock at 1000
        // and time 61000, the offset is +60 seconds.
        val offset = (time - currentTimeProvider()).milliseconds
        // List order breaks ties, so where ranges overlap the earlier formatter wins.
        return formatters.firstOrNull { it.contains(offset) }
            ?.format?.invoke(offset, time.milliseconds, timeZoneProvider())
            ?: ""
    }

    /**
     * What a screen reader says for a last-updated text made by [from].
     */
    fun getContentDescriptionForUpdatedTime(time: String): String =
        context.getString(R.string.story_last_updated, time)
}

/** The offset of the present moment. */
val now: Duration = Duration.ZERO

/** Before any offset. */
val dawnOfTime: Duration = -Duration.INFINITE

/** After any offset. */
val endOfTime: Duration = Duration.INFINITE

/** Years of 365 days. */
val Int.years: Duration
    get() = (this * 365).days

/**
 * The smallest step between two offsets, used to leave out an end of a range.
 */
private val smallestStep: Duration = 1.nanoseconds

infix fun Duration.inclusiveToInclusive(end: Duration): ClosedRange<Duration> = this..end

/**
 * Leaving out an end moves it by one nanosecond. For example, 0 exclusiveToInclusive 1 hour covers
 * 1 ns to 1 hour, which leaves zero to another range. An infinite end stays infinite.
 */
infix fun Duration.exclusiveToInclusive(end: Duration): ClosedRange<Duration> = (this + smallestStep)..end

infix fun Duration.inclusiveToExclusive(end: Duration): ClosedRange<Duration> = this..(end - smallestStep)

infix fun Duration.exclusiveToExclusive(end: Duration): ClosedRange<Duration> =
    (this + smallestStep)..(end - smallestStep)
