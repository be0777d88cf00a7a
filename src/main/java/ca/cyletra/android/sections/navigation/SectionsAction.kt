/*
 * Defines the action that leads to SectionsDestination with default animations, added to whichever
 * destination builder is passed to addTo.
 */
package ca.cyletra.android.sections.navigation

import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

/**
 * Sections navigation action
 */
internal class SectionsAction : Action {
    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = SectionsDestination.id
            defaultAnimations()
        }
    }

    companion object {
        /**
         * One id shared by all instances and callers.
         */
        val id = NavigationId.create()
    }
}
