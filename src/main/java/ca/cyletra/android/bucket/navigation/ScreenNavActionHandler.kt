/*
 * Handles ScreenNavDetails by selecting the graph whose tab title matches the first segment of the
 * name, and returns false for any other details.
 */
package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavigationConfigRepository

class ScreenNavActionHandler(private val repository: NavigationConfigRepository) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val details = navAction.navDetails
        return if (details is ScreenNavDetails) {
            // The name has the form "<tab title>/<page>"
            val currentTab = details.name.substringBefore("/")
            val page = details.name.substringAfter("/")

            // For "News/Top" the lookup key is "News", and a name without "/" is used whole; only
            // the first description with an exactly equal tab title counts.
            val tabId = repository.get().graphDescriptions
                .find { it.tabTitle == currentTab }?.id
            // With no match no graph is selected, yet the handler still returns true.
            if (tabId != null) {
                navAction.selectGraph(tabId)
            }

            true
        } else {
            false
        }
    }
}
