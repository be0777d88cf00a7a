/*
 * For SubNavigationNavDetails, builds pager arguments from the details, sets the hide_bottom_nav
 * and lock_drawer flags, and then navigates through SubNavigationAction to
 * SubNavigationDestination.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.subnav.NavigationPagerFragment

class SubNavigationNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val details = navAction.navDetails
        return if (details is SubNavigationNavDetails) {
            // Throws NullPointerException when the details carry no sub tabs.
            val subTabs = details.subTabs!!
            val args = NavigationPagerFragment.createArgs(
                subTabs,
                title = details.title,
                itemId = details.itemId,
                header = details.header
            ).apply {
                putBoolean("hide_bottom_nav", true)
                putBoolean("lock_drawer", true)
            }

            // Navigating by action id needs SubNavigationAction on the current destination or its
            // graph; otherwise the navigation library throws.
            navAction.navController.navigate(SubNavigationAction.id, args)
            return true
        } else {
            false
        }
    }
}
