/*
 * Decides whether the membership feature is on and, only then, returns the stored access token
 * from the encrypted preference. Each outcome is logged as an auth event. The feature check
 * combines remote config with a shared-preference flag, so loadToken depends on both sources.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking

class AuthenticationHelper(
    private val cbcEncryptedPreference: CbcEncryptedPreference?,
    private val cbcSharedPreferences: CbcSharedPreferences,
    private val remoteAppConfigRepository: RemoteAppConfigRepository,
) {

    // Enabled by remote config, or once the user has seen the membership experiment
    fun isMembershipFeatureEnabled(): Boolean {
        val remoteAppConfig = remoteAppConfigRepository.get()
        // Elvis binds tighter than ||, so this reads (membershipEnabled ?: false) || flag. A
        // missing config or null field counts as false, and any non-empty stored value for the
        // experiment key enables the feature.
        return remoteAppConfig?.membershipEnabled ?: false ||
            !cbcSharedPreferences.getString("seen_membership_experiment", "").isNullOrEmpty()
    }

    fun loadToken(): String? {
        CbcTracking.trackAuthEvent("loadAccessToken", "Loading Access Token")
        return if (isMembershipFeatureEnabled()) {
            // May be null when the encrypted preference is absent or lRUserId was never set, for
            // example by LoginHelper.saveToken.
            val token = cbcEncryptedPreference?.lRUserId
            CbcTracking.trackAuthEvent("success_load_AccessToken", "Token available in shared preference")
            token
        } else {
            CbcTracking.trackAuthEvent(
                "error_loadAccessToken",
                "Failed to load token from shared pref in AuthenticationHelper",
            )
            // With the feature off, no token is returned even if one is stored.
            null
        }
    }
}
