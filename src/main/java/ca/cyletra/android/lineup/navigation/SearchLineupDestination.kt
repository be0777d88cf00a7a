/*
 * Registers a second destination that shows the same lineup fragment as the lineup destination but
 * under its own id. Search results therefore get a separate graph entry, with the shared actions
 * attached to it.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class SearchLineupDestination(private val commonActions: List<Action>) : Destination {
    override fun addTo(builder: NavGraphBuilder) {
        builder.destination(FragmentNavigatorDestinationBuilder(builder.provider.getNavigator(FragmentNavigator::class.java), id, LineupFragment2::class).apply {
            // The shared actions are added inside apply, before the builder is handed to
            // destination.
            commonActions.forEach {
                it.addTo(this)
            }
        })
    }

    companion object {
        val id = NavigationId.create()
    }
}
