/*
 * Decides whether the in-app update pop-up may be shown: remote config must exist and enable it,
 * the device flag must be on, and the user must be outside the notify interval.
 */
package ca.cyletra.android.utils

import ca.cyletra.android.data.model.RemoteAppConfig

/**
 * Utility to determine where user should see Play In App Update Pop Up Interstitial
 */
@Suppress("MagicNumber")
class PlayInAppUpdateUtils {

    companion object {
        private const val NOTIFY_USER_DAYS_INTERVAL_DEFAULT = 30
    }

    fun canShowInAppUpdatePopUp(
        remoteAppConfig: RemoteAppConfig?,
        isDeviceInAppUpdateEnabled: Boolean,
        inAppUpdateLastSeenTime: Long
    ): Boolean {
        // Falls back to 30 days when the config or its interval is null.
        val inAppUpdateNotifyUserDaysInterval = remoteAppConfig?.inAppUpdateNotifyUserDaysInterval ?: NOTIFY_USER_DAYS_INTERVAL_DEFAULT
        return remoteAppConfig != null &&
            remoteAppConfig.inAppUpdateEnabled &&
            isDeviceInAppUpdateEnabled &&
            isDeviceNotWithinLastSinceDaysInterval(inAppUpdateNotifyUserDaysInterval, inAppUpdateLastSeenTime)
    }

    private fun isDeviceNotWithinLastSinceDaysInterval(
        inAppUpdateNotifyUserDaysInterval: Int,
        inAppUpdateLastSeenTime: Long
    ): Boolean {
        // A zero or negative last-seen time is treated as never seen, so the pop-up may show.
        if (inAppUpdateLastSeenTime <= 0L)
            return true

        return DateUtils.isDaysSince(inAppUpdateNotifyUserDaysInterval, inAppUpdateLastSeenTime)
    }
}
