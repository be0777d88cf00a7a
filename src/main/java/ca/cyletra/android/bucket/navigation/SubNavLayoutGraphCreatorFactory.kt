/*
 * Builds a GraphCreator only for descriptions of type SubNavigation and returns null for every
 * other type. The graph starts at a NavigationPagerFragment registered under Graph.home that
 * carries each shared action. The nested destinations are added beside it as siblings. The start
 * destination receives pager arguments built from the description's sub tabs, toolbar title and
 * header.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.subnav.NavigationPagerFragment

class SubNavLayoutGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>,
) : GraphCreator.Factory {

    override fun create(graphDescription: GraphDescription): GraphCreator? {
        return if (graphDescription.type == ScreenType.SubNavigation) {
            // A SubNavigation description without sub tabs throws IllegalArgumentException here.
            val subTabs = requireNotNull(graphDescription.subTabs)
            val args = NavigationPagerFragment.createArgs(
                subTabs,
                title = graphDescription.arguments.toolbarTitle,
                header = graphDescription.arguments.header
            )

            GraphCreator(
                id = graphDescription.id,
                graph = { navController ->
                    navController.createGraph(graphDescription.id, Graph.home) {
                        fragment<NavigationPagerFragment>(Graph.home) {
                            for (destination in commonActions) {
                                destination.addTo(this)
                            }
                        }

                        for (destination in nestedDestinations) {
                            destination.addTo(this)
                        }
                    }
                },
                isDefaultGraph = graphDescription.isDefault == true,
                startDestinationArgs = args
            )
        } else {
            null
        }
    }
}
