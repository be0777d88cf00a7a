/*
 * Turns lineup navigation details into a fragment navigation. It claims only LineupNavDetails,
 * builds the fragment's argument bundle from their fields and navigates through LineupAction's id.
 * It returns false for any other details without navigating.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class LineupNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val navDetails = navAction.navDetails

        return if (navDetails is LineupNavDetails) {
            // Title, tracking and search mode come from the details, but category labels are
            // always hidden whatever the details hold.
            navAction.navController.navigate(LineupAction.id, LineupFragment2.ArgsBuilder(navDetails.aggregateRequest, navDetails.featureName, navDetails.backgroundHeader)
                    .pageTitle(navDetails.title)
                    .hideCategoryLabels(true)
                    .tracking(navDetails.tracking)
                    .isSearchMode(navDetails.isSearchMode)
                    .build().apply {
                        // Hide the bottom navigation and lock the drawer on the destination screen
                        putBoolean("hide_bottom_nav", true)
                        putBoolean("lock_drawer", true)
                    })

            // True tells the caller that this handler took the action.
            true
        }
        else {
            false
        }
    }
}
