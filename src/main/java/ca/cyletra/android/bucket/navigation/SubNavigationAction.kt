/*
 * Adds an action to any destination builder that leads to SubNavigationDestination with default
 * animations.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavDestinationBuilder

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class SubNavigationAction : Action {

    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = SubNavigationDestination.id
            defaultAnimations()
        }
    }

    companion object {
        /**
         * All instances share this id, which is created once.
         */
        @JvmStatic
        val id = NavigationId.create()
    }
}
