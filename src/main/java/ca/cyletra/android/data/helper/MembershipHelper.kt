/*
 * Stores the user's membership tier and manages when the access token is refreshed. The token is
 * kept in the encrypted preference, and an ISO-8601 refresh timestamp is kept in shared
 * preferences. saveRefreshedToken writes that timestamp, isTimeToRefreshToken reads it, and
 * clearUserTokens removes it along with the tokens.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.TAG

import java.time.Duration
import java.time.Instant

class MembershipHelper(
    private val cbcEncryptedPreference: CbcEncryptedPreference?,
    private val cbcSharedPreferences: CbcSharedPreferences,
) {

    fun saveUserTier(tier: String?) {
        CbcTracking.trackAuthEvent("success_get_userTier", "Tier Value: $tier")
        if (!tier.isNullOrEmpty()) {
            // Non-empty tiers are mapped before storing, so an unrecognised value is stored as an
            // empty string. A null or empty input leaves the old tier in place.
            cbcEncryptedPreference?.userTier = transformUserTier(tier)
        }
    }

    private fun transformUserTier(userTier: String?): String =
        when (userTier) {
            "PREMIUM" -> "premium"
            "MEMBER" -> "authenticated"
            else -> ""
        }

    // Refresh when never refreshed before or the last refresh is more than 24 hours old
    fun isTimeToRefreshToken(token: String): Boolean {
        if (token.isEmpty()) return false
        val lastRefreshedTime = cbcSharedPreferences.getString("key_last_token_refresh_time", "")
        if (lastRefreshedTime.isNullOrEmpty()) return true
        // Instant.parse throws DateTimeParseException if the stored string is not a valid instant.
        val duration = Duration.between(Instant.parse(lastRefreshedTime), Instant.now())
        CbcTracking.addCrashlyticsLog(TAG, "LastRefreshedTime: $lastRefreshedTime; Duration: $duration")
        // toHours truncates, so a gap of 24h59m gives 24 and is not yet due, while 25 hours is.
        return duration.toHours() > 24
    }

    fun saveRefreshedToken(token: String?) {
        if (!token.isNullOrEmpty()) {
            cbcEncryptedPreference?.lRUserId = token
        }
        // The timestamp is written even when no token was stored, which restarts the 24-hour
        // window.
        cbcSharedPreferences.putString("key_last_token_refresh_time", Instant.now().toString())
    }

    fun clearUserTokens(event: String) {
        CbcTracking.trackAuthEvent("removeAccessToken", "Clearing token after $event")
        cbcSharedPreferences.removeKey("key_last_token_refresh_time")
        cbcEncryptedPreference?.clearTokens()
    }
}
