/*
 * Turns a SingleLayout screen description into a GraphCreator whose graph has a home lineup
 * fragment plus shared nested destinations. The fragment arguments are built right away from the
 * description, while building the graph is deferred in a lambda until a NavController is supplied.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.analytics.FeatureName

class SingleLayoutGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {
    override fun create(graphDescription: GraphDescription): GraphCreator? {
        // Any other screen type yields null, so this factory only produces creators for
        // SingleLayout.
        if (graphDescription.type != ScreenType.SingleLayout) return null
        val id = graphDescription.id

        // The !! makes a missing aggregateRequest throw here, so SingleLayout descriptions must
        // carry one.
        val bundle = LineupFragment2.ArgsBuilder(
            aggregateRequest = graphDescription.arguments.aggregateRequest!!,
            featureName = FeatureName(graphDescription.arguments.featureName)
        ).pageTitle(graphDescription.arguments.toolbarTitle)
            .tracking(graphDescription.arguments.tracking)
            .addLineupHeader(graphDescription.arguments.header)
            .build()

        val creator = { navController: NavController ->
            navController.createGraph(id, Graph.home) {
                // Common actions attach to the home fragment only, while nested destinations join
                // the graph itself.
                fragment<LineupFragment2>(Graph.home) {
                    commonActions.forEach { action ->
                        action.addTo(this)
                    }
                }
                nestedDestinations.forEach { destination ->
                    destination.addTo(this)
                }
            }
        }

        return GraphCreator(
            id,
            creator,
            graphDescription.isDefault ?: false,
            bundle
        )
    }
}
