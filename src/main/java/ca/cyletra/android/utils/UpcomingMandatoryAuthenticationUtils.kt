/*
 * Decides whether the upcoming mandatory authentication pop-up may show: only while mandatory
 * authentication is disabled, and only if the last-seen time is zero or negative or
 * DateUtils.isDaysSince reports the five-day interval has passed.
 */
package ca.cyletra.android.utils

class UpcomingMandatoryAuthenticationUtils {

    companion object {
        private const val NOTIFY_USER_DAYS_INTERVAL = 5
    }

    fun canShowMandatoryAuthenticationPopUp(
        isMandatoryAuthenticationEnabled: Boolean,
        mandatoryAuthenticationLastSeenTime: Long
    ): Boolean {
        return !isMandatoryAuthenticationEnabled &&
                isDeviceNotWithinLastSeenDaysInterval(mandatoryAuthenticationLastSeenTime)
    }

    private fun isDeviceNotWithinLastSeenDaysInterval(mandatoryAuthenticationLastSeenTime: Long): Boolean {
        return if (mandatoryAuthenticationLastSeenTime <= 0) true
        else DateUtils.isDaysSince(NOTIFY_USER_DAYS_INTERVAL, mandatoryAuthenticationLastSeenTime)
    }
}
