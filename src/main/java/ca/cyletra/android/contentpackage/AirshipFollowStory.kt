/*
 * Follows or unfollows a story by flipping a stored preference, then updating alert category
 * subscriptions to match, and only does so when alerts are allowed. The allowed check blocks the
 * calling thread until the repository flow gives its first value. The nested Factory holds the
 * shared dependencies so that callers only supply a NavDetailsHandler, which the enable-alerts
 * dialog uses to open the alerts setting.
 */
package ca.cyletra.android.contentpackage

import android.view.View

import androidx.appcompat.app.AlertDialog

import ca.cyletra.android.R
import ca.cyletra.android.alerts.AlertSettingsRepository
import ca.cyletra.android.data.service.CategorySubscriber
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.utils.CbcSharedPreferences

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class AirshipFollowStory(
    private val prefs: CbcSharedPreferences,
    private val categorySubscriber: CategorySubscriber,
    private val repository: AlertSettingsRepository,
    private val navDetailsHandler: NavDetailsHandler
) : FollowStory {

    override fun isFollowingStory(sourceId: String) = prefs.isFollowingStory(sourceId)

    override fun toggleFollowStory(sourceId: String): Boolean {
        // When alerts are not allowed the preference and subscriptions stay unchanged, and false
        // tells the caller that no toggle happened.
        if (!areAlertsAllowed()) return false

        prefs.toggleFollowingStory(sourceId)
        // The preference is read back after the flip, so a new follow adds the alert category and
        // an unfollow removes it.
        if (isFollowingStory(sourceId)) {
            categorySubscriber.addThenRegisterAlerts(sourceId)
        } else {
            categorySubscriber.removeThenRegisterAlerts(sourceId)
        }
        return true
    }

    class Factory(
        private val prefs: CbcSharedPreferences,
        private val categorySubscriber: CategorySubscriber,
        private val repository: AlertSettingsRepository
    ) : FollowStory.Factory {
        override fun create(navDetailsHandler: NavDetailsHandler): FollowStory {
            return AirshipFollowStory(
                prefs,
                categorySubscriber,
                repository,
                navDetailsHandler
            )
        }
    }

    /**
     * runBlocking holds the caller until the first emission; an empty flow or a null value counts
     * as not allowed.
     */
    private fun areAlertsAllowed(): Boolean = runBlocking { repository.areAlertsAllowed().firstOrNull() ?: false }

    override fun promptEnableAlerts(view: View) {
        val context = view.context
        val builder = AlertDialog.Builder(context,R.style.CbcAlertDialog)
        builder.setMessage(context.getString(R.string.allowAlertsDialogMessage))
            .setNegativeButton(context.getString(R.string.allowAlertsDialogNegativeButtonText)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(context.getString(R.string.allowAlertsDialogPositiveButtonText)) { _, _ ->
                navDetailsHandler.handleNavDetails(UserSettingNavDetails(UserSetting.ALERTS))
            }
        builder.create().show()
    }
}
