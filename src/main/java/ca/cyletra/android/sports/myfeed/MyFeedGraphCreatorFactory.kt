/*
 * Builds the navigation graph for the MyFeed screen type and returns null for any other type. The
 * graph starts at a MyFeedFragment destination that carries every common action, and the nested
 * destinations are added alongside it. The start arguments come from the description and are
 * packed by MyFeedFragment.createArgs.
 */
package ca.cyletra.android.sports.myfeed

import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType

class MyFeedGraphCreatorFactory(private val commonActions: List<Action>,
                                private val nestedDestinations: List<Destination>)
    : GraphCreator.Factory {

    override fun create(graphDescription: GraphDescription): GraphCreator? {
        return if (graphDescription.type == ScreenType.MyFeed) {
            // Throws if the description has no toolbar title or no tracking.
            val title = graphDescription.arguments.toolbarTitle!!
            val tracking = graphDescription.arguments.tracking!!
            val featureName = FeatureName(graphDescription.arguments.featureName)
            val fragmentArgs = MyFeedFragment.createArgs(title, tracking, featureName)
            // The graph is built only when GraphCreator invokes this lambda, using the
            // description's id.
            GraphCreator(graphDescription.id, {
                it.createGraph(startDestination = Graph.home,
                        id = graphDescription.id) {
                    // The common actions are attached only to the home destination, not to the
                    // nested destinations.
                    fragment<MyFeedFragment>(Graph.home) {
                        for (action in commonActions) {
                            action.addTo(this)
                        }
                    }
                    for (destination in nestedDestinations) {
                        destination.addTo(this)
                    }
                }
            }, isDefaultGraph = graphDescription.isDefault ?: false, startDestinationArgs = fragmentArgs)
        } else {
            null
        }
    }
}
