/*
 * Wraps one UserSetting as NavDetails, with data-class equality and copying.
 */
package ca.cyletra.android.settings

import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetails

data class UserSettingNavDetails(val userSetting: UserSetting) : NavDetails
