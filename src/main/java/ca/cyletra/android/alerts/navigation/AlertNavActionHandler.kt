/*
 * Handles only the navigation request for the alerts user setting, opening the alert screen
 * through AlertAction and reporting every other request as unhandled by returning false.
 */
package ca.cyletra.android.alerts.navigation

import androidx.core.os.bundleOf

import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.settings.UserSettingNavDetails

class AlertNavActionHandler : NavActionHandler {

    override fun handle(navAction: NavAction): Boolean {
        var handled = false
        val navDetails = navAction.navDetails
        if (navDetails is UserSettingNavDetails && navDetails.userSetting == UserSetting.ALERTS) {
            // The three flags go to the alert destination as navigation arguments under these
            // keys.
            val bundle = bundleOf(
                "hide_bottom_nav" to true,
                "hide_toolbar" to true,
                "lock_drawer" to true
            )
            navAction.navController.navigate(AlertAction.id, bundle)
            handled = true
        }

        return handled
    }
}
