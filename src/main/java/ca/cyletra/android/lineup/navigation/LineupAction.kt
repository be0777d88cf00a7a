/*
 * Adds an action to a given destination builder that leads to the lineup destination with default
 * animations, under one id shared by all instances.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class LineupAction : Action {
    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = LineupDestination.id

            defaultAnimations()
        }
    }

    companion object {
        @JvmStatic
        val id = NavigationId.create()
    }
}
