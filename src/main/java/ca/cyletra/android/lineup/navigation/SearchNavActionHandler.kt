/*
 * Handles search navigation details by turning the query into an aggregate request and navigating
 * to the search lineup with fixed search settings. The repository's Olympics flag is read on each
 * call and picks which request creator method builds the request. Any other details return false
 * without navigating.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler

class SearchNavActionHandler(private val requestCreator: AggregateRequestCreator,
                             private val olympicsRepository: OlympicsRepository) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val navDetails = navAction.navDetails

        return if (navDetails is SearchNavDetails) {
            // The when covers both Boolean values, so exactly one branch builds the request. For
            // example, with the flag true the query goes to fromOlympicSearch.
            val request = when(olympicsRepository.isOlympicsExperienceEnabled) {
                true -> requestCreator.fromOlympicSearch(navDetails.query)
                false -> requestCreator.fromSearch(navDetails.query)
            }

            // The query doubles as the page title and the feature name is fixed to search.
            // Tracking comes from two string resources and a fixed subsection, not from the
            // details.
            navAction.navController.navigate(SearchLineupAction.id, LineupFragment2.ArgsBuilder(request, FeatureName("search"))
                    .pageTitle(navDetails.query)
                    .tracking(Tracking.Builder(navAction.context.getString(R.string.tracking_product), navAction.context.getString(R.string.tracking_content_type_index))
                            .subsection1("section")
                            .build())
                    .forceCompactMode(true)
                    .noResultsScreenName("no_search_results_error_screen")
                    .isSearchMode(true)
                    .build().apply {
                        // Hide the bottom navigation and lock the drawer on the destination screen
                        putBoolean("hide_bottom_nav", true)
                        putBoolean("lock_drawer", true)
                    })

            // True signals that this handler consumed the action.
            true
        }
        else {
            false
        }
    }
}
