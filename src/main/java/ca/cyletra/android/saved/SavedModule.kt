/*
 * Wires the saved screen into Koin: the repository, view model factory, fragment creation entry,
 * navigation handler and graph creator factory. Only the fragment is created per request; the
 * others are singletons, some also bound to shared interfaces.
 */
package ca.cyletra.android.saved

import androidx.fragment.app.Fragment
import ca.cyletra.android.data.repository.LegacyInteroperableSavingRepository
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.saved.navigation.SavedGraphCreatorFactory
import ca.cyletra.android.saved.navigation.SavedNavActionHandler
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val savedKoinModule = module {
    // Resolves this interface through the legacy repository definition rather than a separate
    // implementation, so that definition must exist in the graph.
    single<SavedRepository> {
        get<LegacyInteroperableSavingRepository>()
    }

    single {
        SavedViewModel.Factory(
            repository = get()
        )
    }

    single {
        object : FragmentFactoryParams {
            override val clazz: Class<out Fragment> = SavedFragment::class.java
            /**
             * Each invocation resolves the factory definition below, yielding a fresh fragment.
             */
            override val creator: () -> Fragment = {
                get<SavedFragment>()
            }
        }
    } bind FragmentFactoryParams::class

    factory {
        SavedFragment(
            get(),
            get(),
            get(named("lineup_last_updated_relative_time")),
            get(),
            get()
        )
    }

    single { SavedNavActionHandler(get()) } bind NavActionHandler::class

    single {
        // Collects every Action and Destination bound in the graph when this singleton is first
        // created.
        SavedGraphCreatorFactory(getAll<Action>(), getAll<Destination>())
    } bind GraphCreator.Factory::class
}
