/*
 * Defines the subNav Koin module, which registers four singletons. Each is bound to a shared
 * navigation interface: GraphCreator.Factory, Action, Destination or NavActionHandler.
 */
package ca.cyletra.android.bucket.di

import ca.cyletra.android.bucket.navigation.SubNavLayoutGraphCreatorFactory
import ca.cyletra.android.bucket.navigation.SubNavigationAction
import ca.cyletra.android.bucket.navigation.SubNavigationDestination
import ca.cyletra.android.bucket.navigation.SubNavigationNavActionHandler
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler

import org.koin.dsl.bind
import org.koin.dsl.module

object SubNavModules {

    val subNav = module {

        // Each getAll() runs when this singleton is first created. It collects every definition of
        // the matching constructor parameter type, and gives an empty list when none exist.
        single { SubNavLayoutGraphCreatorFactory(getAll(), getAll()) } bind GraphCreator.Factory::class

        single { SubNavigationAction() } bind Action::class

        single { SubNavigationDestination(getAll()) } bind Destination::class

        single { SubNavigationNavActionHandler() } bind NavActionHandler::class
    }
}
