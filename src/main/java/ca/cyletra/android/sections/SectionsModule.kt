/*
 * Registers the sections feature with Koin: a shared view model factory, a fragment built anew on
 * each request, a navigation handler, destination, action and graph-creator factory bound to their
 * common interfaces, and a SectionsRepository implementation plus the section item DAO from the
 * database.
 */
package ca.cyletra.android.sections

import androidx.fragment.app.Fragment
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.sections.navigation.NestedSectionsNavActionHandler
import ca.cyletra.android.sections.navigation.SectionsAction
import ca.cyletra.android.sections.navigation.SectionsDestination
import ca.cyletra.android.sections.navigation.SectionsGraphCreatorFactory
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.dsl.bind
import org.koin.dsl.module

val sectionsModule =
    module {
        single { SectionsViewModel.Factory(get(), get(), get()) }

        single {
            object : FragmentFactoryParams {
                override val clazz: Class<out Fragment> = SectionsFragment::class.java
                /**
                 * This lambda resolves on each call, and SectionsFragment is a factory definition,
                 * so every call yields a new fragment while this params object stays single.
                 */
                override val creator: () -> Fragment = { get<SectionsFragment>() }
            }
        } bind FragmentFactoryParams::class
        factory { SectionsFragment(get(), get()) }

        single { NestedSectionsNavActionHandler() } bind NavActionHandler::class

        // The bind puts this destination in any getAll() list of Destination, alongside those from
        // other modules.
        single { SectionsDestination(getAll()) } bind Destination::class

        single { SectionsAction() } bind Action::class

        single { SectionsGraphCreatorFactory(getAll(), getAll()) } bind GraphCreator.Factory::class

        single<SectionsRepository> { RemoteConfigSectionsRepository(get(), get(), get()) }
        single { get<CbcDatabase>().sectionItemDao() }
    }
