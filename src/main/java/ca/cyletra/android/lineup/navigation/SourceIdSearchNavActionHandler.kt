/*
 * Converts source-id search details into navigation to the lineup destination. It builds an
 * aggregate request filtered by that id and an argument bundle that carries search-specific
 * display flags.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class SourceIdSearchNavActionHandler(
    private val requestCreator: AggregateRequestCreator
) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val navDetails = navAction.navDetails
        // Any other details return false, and nothing is navigated.
        if (navDetails is SourceIdSearchNavDetails) {
            val request = requestCreator.withDefaults {
                sourceId(navDetails.sourceId)
            }
            // The raw source id doubles as the page title, under the "search" feature name.
            val argsBuilder = LineupFragment2.ArgsBuilder(
                aggregateRequest = request,
                featureName = FeatureName("search")
            ).pageTitle(navDetails.sourceId)
                .tracking(
                    Tracking.Builder(navAction.context.getString(R.string.tracking_product), navAction.context.getString(R.string.tracking_content_type_index))
                        .subsection1("section")
                        .build()
                )

            // The two boolean flags are put after build(), so they sit in the same bundle as the
            // builder's arguments.
            val searchBundle = argsBuilder.forceCompactMode(true).noResultsScreenName("no_search_results_error_screen").build().apply {
                putBoolean("hide_bottom_nav", true)
                putBoolean("lock_drawer", true)
            }
            // Navigation always targets LineupAction.id, and only the bundle makes it a source-id
            // search.
            navAction.navController.navigate(LineupAction.id, searchBundle)
            return true
        }
        return false
    }
}
