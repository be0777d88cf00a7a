/*
 * Lets each navigation action add itself to a destination builder, and gives actions one helper
 * for the default transition animations.
 */
package ca.cyletra.android.navigation

import androidx.navigation.NavActionBuilder
import androidx.navigation.NavDestinationBuilder
import ca.cyletra.android.R

/**
 * A simple abstraction to add actions to builders.
 */
interface Action {
    fun addTo(builder: NavDestinationBuilder<*>)

    fun NavActionBuilder.defaultAnimations(withExit: Boolean = true) {
        navOptions {
            anim {
                enter = R.animator.nav_default_enter_anim
                popEnter = R.animator.nav_default_pop_enter_anim
                // With withExit false, exit and popExit become 0, so those transitions use no
                // animation resource.
                exit = if (withExit) R.animator.nav_default_exit_anim else 0
                popExit = if (withExit) R.animator.nav_default_pop_exit_anim else 0
            }
        }
    }
}
