/*
 * Adds the alert screen to a navigation graph as a fragment destination showing AlertFragment,
 * under an id created once in the companion.
 */
package ca.cyletra.android.alerts.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

import ca.cyletra.android.alerts.AlertFragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class AlertDestination(private val commonActions: List<Action>) : Destination {

    override fun addTo(builder: NavGraphBuilder) {
        val navigator = builder.provider.getNavigator(FragmentNavigator::class.java)
        val fragmentBuilder = FragmentNavigatorDestinationBuilder(navigator, id, AlertFragment::class)
        // Each shared action is attached before the destination is added, so the alert screen can
        // also navigate with those action ids.
        commonActions.forEach { action -> action.addTo(fragmentBuilder) }
        builder.destination(fragmentBuilder)
    }

    companion object {
        val id: Int = NavigationId.create()
    }
}
