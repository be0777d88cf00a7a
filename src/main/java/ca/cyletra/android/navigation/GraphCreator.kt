package ca.cyletra.android.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Describes a navigation graph: its id, how to build it from a [NavController],
 * whether it is the default graph, and optional arguments for its start destination.
 */
data class GraphCreator(
    val id: Int,
    val graph: (NavController) -> NavGraph,
    val isDefaultGraph: Boolean,
    val startDestinationArgs: Bundle? = null
) {
    /**
     * Turns a GraphDescription into a GraphCreator, or null when the description is of a type the
     * factory does not build; the id should be unique across all graphs.
     */
    interface Factory {
        fun create(graphDescription: GraphDescription): GraphCreator?
    }
}
