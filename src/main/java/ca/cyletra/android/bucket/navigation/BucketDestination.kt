/*
 * Adds a BucketFragment destination, under its own generated id, to a navigation graph and
 * attaches each injected common action to it.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import ca.cyletra.android.bucket.ui.BucketFragment
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class BucketDestination(private val commonActions: List<Action>) : Destination {

    override fun addTo(builder: NavGraphBuilder) {
        builder.fragment<BucketFragment>(id) {
            // Actions are added in list order; an empty list leaves the destination with none.
            commonActions.forEach { it.addTo(this) }
        }
    }

    companion object {
        val id: Int = NavigationId.create()
    }
}
