/*
 * Builds a navigation graph for Schedule screens, returning null for any other screen type. The
 * returned GraphCreator carries the graph id, a deferred builder run against a NavController, the
 * default flag and the start arguments. In the built graph, ScheduleFragment is the start
 * destination at Graph.home, and the common actions are attached to it.
 */
package ca.cyletra.android.schedule.navigation

import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.schedule.ui.ScheduleFragment

class ScheduleGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {
    override fun create(graphDescription: GraphDescription): GraphCreator? {

        // Only ScreenType.Schedule matches, so every other description yields null.
        return if (graphDescription.type == ScreenType.Schedule) {
            // The graph is built only when this lambda is given a NavController, and a null
            // isDefault counts as false.
            GraphCreator(graphDescription.id, { navController: NavController ->
                navController.createGraph(
                    id = graphDescription.id,
                    startDestination = Graph.home
                ) {
                    // The common actions are added inside the fragment destination, so they are
                    // scoped to ScheduleFragment rather than to the whole graph.
                    fragment<ScheduleFragment>(Graph.home) {
                        commonActions.forEach { action ->
                            action.addTo(this)
                        }
                    }
                    // The nested destinations are added at graph level, beside ScheduleFragment.
                    nestedDestinations.forEach {
                        it.addTo(this)
                    }
                }
            }, isDefaultGraph = graphDescription.isDefault ?: false, startDestinationArgs = ScheduleFragment.createArgs(
                FeatureName(graphDescription.arguments.featureName), graphDescription.arguments.tracking!!))
        } else null
    }
}
