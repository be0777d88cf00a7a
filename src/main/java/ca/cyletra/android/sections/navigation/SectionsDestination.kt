/*
 * Adds a SectionsFragment destination under one shared id to a navigation graph and attaches each
 * of the given common actions to it, so those actions can start from the sections screen.
 */
package ca.cyletra.android.sections.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId
import ca.cyletra.android.sections.SectionsFragment

/**
 * Sections navigation destination will allow for all related common actions
 */
class SectionsDestination(
    private val commonActions: List<Action>
) : Destination {
    override fun addTo(builder: NavGraphBuilder) {
        builder.fragment<SectionsFragment>(id) {
            commonActions.forEach {
                it.addTo(this)
            }
        }
    }

    companion object {
        /**
         * The id that SectionsAction targets.
         */
        val id = NavigationId.create()
    }
}
