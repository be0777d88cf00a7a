/*
 * Handles a navigation request only when its details are ContextCardNavDetails with argument type
 * "MultiLayout". It then builds BucketFragment arguments, sets flags to hide the bottom navigation
 * and lock the drawer, navigates through BucketAction and returns true. Any other request returns
 * false.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class MultiLayoutContextCardNavActionHandler : NavActionHandler {

    override fun handle(navAction: NavAction) : Boolean {

        val navDetails = navAction.navDetails

        if (navDetails is ContextCardNavDetails && navDetails.arguments.type == "MultiLayout") {

            // title, featureName, tracking, filename and screenName are force-unwrapped, so a
            // matching card missing one throws before navigation. backgroundHeader may stay null.
            val args = BucketFragment.createArgs(
                pageTitle = navDetails.arguments.title!!,
                featureName = navDetails.featureName.append(navDetails.arguments.featureName!!),
                tracking = navDetails.arguments.tracking!!,
                filename = navDetails.arguments.filename!!,
                screenName = navDetails.arguments.screenName!!,
                backgroundHeader = navDetails.arguments.backgroundHeader
            ).apply {
                putBoolean("hide_bottom_nav", true)
                putBoolean("lock_drawer", true)
            }

            // navigate throws if BucketAction.id is not reachable from the current destination.
            navAction.navController.navigate(BucketAction.id, args)
            return true
        }
        return false
    }
}
