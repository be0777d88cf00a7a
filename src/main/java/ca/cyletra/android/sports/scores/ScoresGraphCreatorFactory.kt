/*
 * Turns WebView screen descriptions into a graph creator and returns null for any other type. Each
 * graph, routed by the description id, starts at a WebViewFragment and also holds the injected
 * nested destinations.
 */
package ca.cyletra.android.sports.scores

import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.sports.ui.WebViewFragment

class ScoresGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {
    override fun create(graphDescription: GraphDescription): GraphCreator? {
        return if (graphDescription.type == ScreenType.WebView) {
            val route = graphDescription.id
            // A WebView description without a url throws here.
            val url = graphDescription.arguments.url!!
            val args = WebViewFragment.createArgs(url, graphDescription.arguments.toolbarTitle)

            // The fragment args built above become startDestinationArgs, and a missing isDefault
            // counts as false.
            return GraphCreator(route, {
                it.createGraph(
                    id = route,
                    startDestination = Graph.home
                ) {
                    // Only the start fragment gets the common actions; nested destinations are
                    // added to the graph as they are.
                    fragment<WebViewFragment>(Graph.home) {
                        commonActions.forEach { it.addTo(this) }
                    }

                    nestedDestinations.forEach {
                        it.addTo(this)
                    }
                }
            }, isDefaultGraph = graphDescription.isDefault ?: false, startDestinationArgs = args)
        } else null
    }
}
