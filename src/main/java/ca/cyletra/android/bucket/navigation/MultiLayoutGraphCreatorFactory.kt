/*
 * Creates a GraphCreator only for graph descriptions of screen type MultiLayout and returns null
 * for any other type. The graph's start destination is a BucketFragment at Graph.home that carries
 * the injected common actions. Every nested destination is added beside it. The fragment's
 * arguments are computed once from the description and handed over as startDestinationArgs.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType

class MultiLayoutGraphCreatorFactory(
        private val commonActions: List<Action>,
        private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {

    override fun create(graphDescription: GraphDescription): GraphCreator? {
        if(graphDescription.type == ScreenType.MultiLayout) {

            // tracking, filename and screenName are force-unwrapped, so a MultiLayout description
            // missing one throws when create is called, before any graph exists. toolbarTitle,
            // header and backgroundHeader pass through unchanged.
            val args = BucketFragment.createArgs(
                    pageTitle = graphDescription.arguments.toolbarTitle,
                    featureName = FeatureName(value = graphDescription.arguments.featureName),
                    tracking = graphDescription.arguments.tracking!!,
                    filename = graphDescription.arguments.filename!!,
                    screenName = graphDescription.arguments.screenName!!,
                    header = graphDescription.arguments.header,
                    backgroundHeader = graphDescription.arguments.backgroundHeader
            )

            return GraphCreator(
                    id = graphDescription.id,
                    graph = { navController: NavController ->
                        navController.createGraph(graphDescription.id, Graph.home) {
                            fragment<BucketFragment>(Graph.home) {
                                commonActions.forEach { it.addTo(this) }
                            }
                            // Nested destinations sit beside the home fragment in the same graph.
                            nestedDestinations.forEach { it.addTo(this) }
                        }
                    },
                    isDefaultGraph = graphDescription.isDefault ?: false,
                    startDestinationArgs = args)
        }
        return null
    }
}
