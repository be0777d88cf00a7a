/*
 * Defines the navigation action that leads to the alert destination, using default enter and exit
 * animations, under an id created once in the companion.
 */
package ca.cyletra.android.alerts.navigation

import androidx.navigation.NavDestinationBuilder

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class AlertAction : Action {

    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = AlertDestination.id
            defaultAnimations(withExit = true)
        }
    }


    companion object {
        @JvmStatic
        val id: Int = NavigationId.create()
    }
}
