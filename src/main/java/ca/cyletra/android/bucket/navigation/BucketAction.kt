/*
 * Defines a navigation action that, once added to a destination builder, leads to
 * BucketDestination with the default animations.
 */
package ca.cyletra.android.bucket.navigation

import androidx.navigation.NavDestinationBuilder

import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.NavigationId

class BucketAction : Action {
    override fun addTo(builder: NavDestinationBuilder<*>) {
        builder.action(id) {
            destinationId = BucketDestination.id
            defaultAnimations()
        }
    }

    companion object {
        /**
         * The id is created once, when the companion initializes, so every caller sees one value.
         */
        @JvmStatic
        val id: Int = NavigationId.create()
    }
}
