/*
 * Opens ManageMyFeedActivity when a navigation action carries user-setting details for the
 * categories setting, and reports true. Any other action starts nothing and returns false.
 */
package ca.cyletra.android.sports.managemyfeed

import android.content.Intent
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.settings.UserSettingNavDetails

class ManageMyFeedNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        var didHandleAction: Boolean
        // Both checks must pass: non-setting details and other settings each leave the action
        // unhandled.
        if (navAction.navDetails is UserSettingNavDetails) {
            val userSettingNavDetails = navAction.navDetails as UserSettingNavDetails
            if (userSettingNavDetails.userSetting == UserSetting.CATEGORIES) {
                navAction.context.startActivity(Intent(navAction.context, ManageMyFeedActivity::class.java))
                didHandleAction = true
            } else {
                didHandleAction = false
            }
        } else {
            didHandleAction = false
        }
        return didHandleAction
    }
}
