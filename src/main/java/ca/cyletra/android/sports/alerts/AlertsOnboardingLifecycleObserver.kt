/*
 * Shows the alerts onboarding on the first resume after install, unless the Olympics flag is set.
 * On each resume it reads two flags from the legacy preferences. When onboarding is unseen and the
 * Olympics flag is off, it hands AlertsOnboardingNavDetails to the nav details handler, saying
 * whether any alerts are already selected, and then marks onboarding as seen. The Factory supplies
 * the handler when the observer is created.
 */
package ca.cyletra.android.sports.alerts

import androidx.lifecycle.LifecycleOwner
import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.utils.CbcSharedPreferences

class AlertsOnboardingLifecycleObserver(
    private val prefs: CbcSharedPreferences,
    private val navDetailsHandler: NavDetailsHandler
) : LifecycleObservingNavDetailsHandlerOwner {

    private val legacyPrefs = prefs.legacyPrefs

    companion object {
        private const val KEY_HAS_SEEN_ONBOARDING = "Onboard Alert"
        private const val KEY_OLYMPICS_FLAG = "prefs_key_olympics_flag"
    }

    override fun onResume(owner: LifecycleOwner) = with(legacyPrefs) {

        // A missing key reads as false, so a fresh install counts as a first launch.
        val isFirstLaunch = getBoolean(KEY_HAS_SEEN_ONBOARDING, false).not()
        // The onboarding is suppressed while the Olympics flag is set.
        val isWinterOlympics = getBoolean(KEY_OLYMPICS_FLAG, false)
        if (isFirstLaunch && isWinterOlympics.not()) {
            val hasAlerts = prefs.selectedAlerts.isNotEmpty()
            navDetailsHandler.handleNavDetails(AlertsOnboardingNavDetails(hasAlerts))
            // The seen flag is written only inside this branch, so while the Olympics flag is on,
            // onboarding stays pending for a later resume.
            edit().putBoolean(KEY_HAS_SEEN_ONBOARDING, true).apply()
        }
    }

    class Factory(
        private val prefs: CbcSharedPreferences
    ) : LifecycleObservingNavDetailsHandlerOwner.Factory {

        override fun create(navDetailsHandler: NavDetailsHandler): LifecycleObservingNavDetailsHandlerOwner =
            AlertsOnboardingLifecycleObserver(prefs, navDetailsHandler)
    }
}
