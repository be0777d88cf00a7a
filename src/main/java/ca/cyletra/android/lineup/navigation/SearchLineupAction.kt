/*
 * Adds an action to a given destination builder that leads to the search lineup destination with
 * default animations, under this class's own companion id.
 */
package ca.cyletra.android.lineup.navigation

import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class SearchLineupAction : Action {
    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = SearchLineupDestination.id

            defaultAnimations()
        }
    }

    companion object {
        @JvmStatic
        val id = NavigationId.create()
    }
}
