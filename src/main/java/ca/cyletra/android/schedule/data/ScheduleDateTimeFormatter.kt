/*
 * Turns timestamp strings into device-local time text or epoch values by parsing them with
 * dateFormat. Header dates are parsed and reformatted with their own pair of formatters and get a
 * prefix when they fall on today.
 */
package ca.cyletra.android.schedule.data

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class ScheduleDateTimeFormatter(
    private val dateFormat: DateTimeFormatter,
    private val timeFormat: DateTimeFormatter,
    private val headerDateDisplayFormat: DateTimeFormatter,
    private val headerDateParseFormat: DateTimeFormatter
) {

    fun getDisplayScheduleTime(time: String): String {
        val timeZoneId = TimeZone.getDefault().id
        // The parsed value keeps the string's own offset, and withZoneSameInstant moves it to the
        // default zone without changing the instant.
        return ZonedDateTime.parse(time, dateFormat).withZoneSameInstant(ZoneId.of(timeZoneId)).format(timeFormat)
    }

    fun getZonedDateTimeInMillis(time: String): Long {
        // Whole seconds times 1000, so any sub-second part of the input is lost.
        return getZonedDateTimeInSeconds(time) * 1000L
    }

    fun getZonedDateTimeInSeconds(time: String): Long {
        return ZonedDateTime.parse(time, dateFormat).toEpochSecond()
    }

    fun getDisplayDateHeader(time: String): String {
        val localDateTime = LocalDate.parse(time, headerDateParseFormat)
        var header = localDateTime.format(headerDateDisplayFormat)

        // now() reads the system clock in the default zone.
        if (localDateTime.isEqual(LocalDate.now())) {
            header = "Today - $header"
        }

        return header
    }
}
