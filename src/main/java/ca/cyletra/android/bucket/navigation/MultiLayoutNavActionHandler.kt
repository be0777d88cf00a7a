/*
 * Turns a MultiLayoutNavDetails request into BucketFragment arguments, with the bottom navigation
 * hidden and the drawer locked, and navigates through BucketAction. Any other details return false
 * and nothing navigates.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class MultiLayoutNavActionHandler : NavActionHandler {

    override fun handle(navAction: NavAction) = if (navAction.navDetails is MultiLayoutNavDetails) {
        val navDetails = navAction.navDetails as MultiLayoutNavDetails
        // The fields are passed as they are, with no null assertions.
        val args = BucketFragment.createArgs(
            pageTitle = navDetails.title,
            featureName = navDetails.featureName,
            tracking = navDetails.tracking,
            filename = navDetails.filename,
            screenName = navDetails.screenName,
            backgroundHeader = navDetails.backgroundHeader
        ).apply {
            putBoolean("hide_bottom_nav", true)
            putBoolean("lock_drawer", true)
        }
        // navigate throws if BucketAction.id is not reachable from the current destination.
        navAction.navController.navigate(BucketAction.id, args)
        true
    } else false
}
