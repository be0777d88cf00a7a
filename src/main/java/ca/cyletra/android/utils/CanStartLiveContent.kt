/*
 * Decides whether live content may start using the injected clock. check is true when publishedAt
 * is at most five minutes after the current time, so past times also pass. For example, 4 minutes
 * ahead gives true and 6 minutes ahead gives false.
 */
package ca.cyletra.android.utils

import java.util.concurrent.TimeUnit

class CanStartLiveContent(
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
    private val rfc5: Rfc5 = Rfc5()
) {
    fun check(publishedAt: Long, mediaDuration: Int): Boolean {
        return isLiveInFiveMinutes(publishedAt, mediaDuration)
    }

    private fun isLiveInFiveMinutes(publishedAt: Long, mediaDuration: Int): Boolean {
        val currentTime: Long = currentTimeProvider()
        val diff = publishedAt - currentTime
        return diff <= TimeUnit.MINUTES.toMillis(5)
    }
}
