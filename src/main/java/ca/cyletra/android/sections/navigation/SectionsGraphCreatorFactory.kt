/*
 * Turns a graph description of type Sections into a GraphCreator whose graph starts at a
 * SectionsFragment home destination, and every other type yields null. Arguments are read from the
 * description and bundled once when create runs. The graph itself is built later by a lambda that
 * receives a NavController. The home fragment gets the common actions, and the graph also holds
 * each nested destination.
 */
package ca.cyletra.android.sections.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.sections.SectionsFragment

/**
 * Factory to provide a [SectionsFragment] [GraphCreator]
 */
class SectionsGraphCreatorFactory(
    private val commonActions: List<Action>,
    private val nestedDestinations: List<Destination>
) : GraphCreator.Factory {
    /**
     * Returning null means this factory does not handle the description's type.
     */
    override fun create(graphDescription: GraphDescription): GraphCreator? {
        return when (graphDescription.type) {
            ScreenType.Sections -> {
                graphDescription.id.let { id ->
                    val args = graphDescription.arguments.let {
                        // filename and tracking must be present: a null in either throws
                        // NullPointerException here, when create runs. toolbarTitle may stay null.
                        SectionsFragment.Args(
                            it.filename!!,
                            FeatureName(it.featureName),
                            it.tracking!!,
                            it.toolbarTitle
                        )
                    }
                    val bundle = SectionsFragment.bundle(args)
                    // A missing isDefault counts as false.
                    val default = graphDescription.isDefault ?: false
                    // Runs only when invoked with a NavController. The graph's id is the
                    // description's id, and it starts at Graph.home.
                    val graph: (navController: NavController) -> NavGraph = {
                        it.createGraph(
                            id = graphDescription.id,
                            startDestination = Graph.home
                        ) {
                            fragment<SectionsFragment>(Graph.home) {
                                commonActions.forEach {
                                    it.addTo(this)
                                }
                            }
                            nestedDestinations.forEach {
                                it.addTo(this)
                            }
                        }
                    }
                    GraphCreator(
                        id,
                        graph,
                        default,
                        bundle
                    )
                }
            }
            else -> null
        }
    }
}
