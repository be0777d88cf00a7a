/*
 * Registers a NavigationPagerFragment destination under one shared id that SubNavigationAction
 * targets, and attaches each common action to that destination.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId
import ca.cyletra.android.subnav.NavigationPagerFragment

class SubNavigationDestination(private val commonActions: List<Action>) : Destination {
    override fun addTo(builder: NavGraphBuilder) {
        // Every instance uses the same companion id, so all instances register the same
        // destination id.
        builder.fragment<NavigationPagerFragment>(id) {
            for (destination in commonActions) {
                destination.addTo(this)
            }
        }
    }

    companion object {
        val id = NavigationId.create()
    }
}
