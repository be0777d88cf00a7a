/*
 * Decides whether the strongly suggested authentication prompt may show: the feature must be
 * enabled, and the last-seen time must be zero or negative or DateUtils.isDaysSince must report
 * that the seven-day interval has passed.
 */
package ca.cyletra.android.utils

class StronglySuggestedAuthenticationUtils {

    companion object {
        private const val NOTIFY_USER_DAYS_INTERVAL = 7
    }

    fun canShowStronglySuggestedAuthenticationPrompt(
        isStronglySuggestedAuthenticationEnabled: Boolean,
        stronglySuggestedAuthenticationLastSeenTime: Long
    ): Boolean {
        return isStronglySuggestedAuthenticationEnabled &&
                isDeviceNotWithinLastSeenDaysInterval(stronglySuggestedAuthenticationLastSeenTime)
    }

    private fun isDeviceNotWithinLastSeenDaysInterval(stronglySuggestedAuthenticationLastSeenTime: Long): Boolean {
        // A zero or negative time skips the date check and counts as outside the interval.
        return if (stronglySuggestedAuthenticationLastSeenTime <= 0) true
        else DateUtils.isDaysSince(NOTIFY_USER_DAYS_INTERVAL, stronglySuggestedAuthenticationLastSeenTime)
    }
}
