/*
 * Decides whether a media item's start and end lie at or before a given millisecond time; each
 * Future check is the negation of its Past check. The end adds a duration given in seconds.
 */
package ca.cyletra.android.utils

import java.util.concurrent.TimeUnit

class MediaAvailabilityChecker {

    fun isStartInPast(currentTimeMillis: Long, publishedAt: Long): Boolean {
        return publishedAt <= currentTimeMillis
    }

    fun isStartInFuture(currentTimeMillis: Long, publishedAt: Long): Boolean {
        return !isStartInPast(currentTimeMillis, publishedAt)
    }

    fun isEndInPast(currentTimeMillis: Long, publishedAt: Long, mediaDuration: Int): Boolean {
        val sanitizedMediaDuration = sanitizeMediaDuration(mediaDuration)

        // Non-positive durations map to this sentinel, so their end never counts as past.
        if (sanitizedMediaDuration == ABSENT_MEDIA_DURATION) {
            return false
        }

        // Example: published at 1000 with 90 s gives end 91000, past from time 91000.
        return (publishedAt + sanitizedMediaDuration) <= currentTimeMillis
    }

    fun isEndInFuture(currentTimeMillis: Long, publishedAt: Long, mediaDuration: Int): Boolean {
        return !isEndInPast(currentTimeMillis, publishedAt, mediaDuration)
    }

    private fun sanitizeMediaDuration(mediaDuration: Int): Int {
        return if (mediaDuration > 0) {
            TimeUnit.SECONDS.toMillis(mediaDuration.toLong()).toInt()
        } else {
            ABSENT_MEDIA_DURATION
        }
    }

    companion object {
        private val ABSENT_MEDIA_DURATION = TimeUnit.DAYS.toMillis(7).toInt()
    }
}
