/*
 * Registers the lineup fragment as a graph destination and attaches every shared action to it, so
 * those actions can start from the lineup screen.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class LineupDestination(private val commonActions: List<Action>) : Destination {
    override fun addTo(builder: NavGraphBuilder) {
        builder.destination(FragmentNavigatorDestinationBuilder(builder.provider.getNavigator(FragmentNavigator::class.java), id, LineupFragment2::class).apply {
            // Each action adds itself inside apply, so it lands on this destination's builder
            // before the builder is handed to destination.
            commonActions.forEach {
                it.addTo(this)
            }
        })
    }

    companion object {
        val id = NavigationId.create()
    }
}
