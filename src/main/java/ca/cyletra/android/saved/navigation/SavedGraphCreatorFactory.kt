/*
 * Builds the navigation graph for the Saved screen type. create returns a GraphCreator only for
 * descriptions whose type is Saved, and null for any other type. The GraphCreator carries the
 * description id and a lambda that builds the graph on a NavController. It also carries the
 * default flag and SavedFragment arguments made from the description's feature name and toolbar
 * title.
 */
package ca.cyletra.android.saved.navigation

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.saved.SavedFragment

import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get

import ca.cyletra.android.navigation.Graph

class SavedGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {

    companion object {
        val TYPE = ScreenType.Saved
    }

    override fun create(graphDescription: GraphDescription): GraphCreator? =
        if (graphDescription.type == TYPE) {
            GraphCreator(
                graphDescription.id,
                { navController ->
                    navController.createGraph(
                        startDestination = Graph.home,
                        id = graphDescription.id
                    ) {
                        val startDestination =
                            FragmentNavigatorDestinationBuilder(
                                provider[FragmentNavigator::class],
                                Graph.home,
                                SavedFragment::class
                            )

                        // The shared actions are attached to the start destination before it is
                        // added to the graph, so they are available from the SavedFragment
                        // destination.
                        commonActions.forEach { it.addTo(startDestination) }

                        destination(startDestination)
                        nestedDestinations.forEach { it.addTo(this) }
                    }
                },
                graphDescription.isDefault ?: false,
                SavedFragment.createArgs(
                    FeatureName(graphDescription.arguments.featureName),
                    graphDescription.arguments.toolbarTitle
                )
            )
        } else null
}
