/*
 * Decides whether a context card should show now by comparing the current time with date windows
 * parsed from offset date-time strings.
 */
@file:JvmName("ContextCardExtensionsKt")

package ca.cyletra.android.utils

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.logging.Logger
import java.time.OffsetDateTime
import java.util.Date

fun RemoteAppConfig.ContextCard.shouldBeVisible(
    visibleDates: List<RemoteAppConfig.ContextCard.DateWindow>?,
    logger: Logger
): Boolean {
    // A null list means no restriction, so the card shows; a non-null list, even an empty one,
    // shows it only if now falls in some window's half-open [start, end) range.
    visibleDates?.let {
        val now = Date()
        for (dw in it) {
            try {
                val startDate = checkDateTime(dw.start)
                val endDate = checkDateTime(dw.end)
                if (now >= startDate && now < endDate) {
                    return true
                }
            } catch (e: Exception) {
                logger.e("ContextCardExtension", e.toString())
            }
        }
        return false
    }
    return true
}

fun checkDateTime(dateTimeString: String): java.util.Date {
    return java.util.Date.from(OffsetDateTime.parse(dateTimeString).toInstant())
}
