/*
 * Merges a list of graph factories into one; create applies firstNotNull over them, and its result
 * must be a non-null GraphCreator.
 */
package ca.cyletra.android.navigation

import ca.cyletra.core.extensions.firstNotNull

class GraphCreatorFactoryDelegate(
    private val factories: List<GraphCreator.Factory>
) : GraphCreator.Factory {
    override fun create(graphDescription: GraphDescription): GraphCreator {
        return factories.firstNotNull { it.create(graphDescription) }
    }
}
