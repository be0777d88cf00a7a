package ca.cyletra.android.navigation

import androidx.navigation.NavGraphBuilder

/**
 * A simple abstraction to add destinations to builders.
 */
interface Destination {
    /**
     * Each destination registers itself on the given graph builder.
     */
    fun addTo(builder: NavGraphBuilder)
}
