/*
 * Acts only on AlertsOnboardingNavDetails. For those it builds dialog arguments from string and
 * drawable resources, navigates to the onboarding destination and returns true. Any other details
 * return false, so other handlers can take them.
 */
package ca.cyletra.android.sports.alerts

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.sports.R

class AlertsOnboardingNavActionHandler : NavActionHandler {

    override fun handle(navAction: NavAction) = (navAction.navDetails as? AlertsOnboardingNavDetails)?.let { details ->
        navAction.context.run {
            val toolbarTitle = getString(R.string.breaking_news_text)
            val title = getString(R.string.stay_informed)

            // The last argument is the inverse of hasAlerts, so it is true when no alerts are
            // selected.
            val args = OnBoardAlertsDialogFragment.createArgs(
                toolbarTitle,
                title,
                R.drawable.alerts_settings,
                details.hasAlerts.not()
            )

            navAction.navController.navigate(AlertsOnboardingDestination.id, args)
            true
        }
    } ?: false
}
