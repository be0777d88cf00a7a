/*
 * Declares the Koin dependency-injection modules for the lineup feature. `data` wires the lineup
 * item DAO and two `LineupRepository` implementations. `ui` wires view-model factories, card
 * binders, `LineupFragment2` and the navigation actions, destinations and handlers. Each `get()`
 * is resolved by type when the definition is first built, so every requested type must be declared
 * in some loaded module.
 */
package ca.cyletra.android.lineup

import androidx.fragment.app.Fragment
import ca.cyletra.android.contentpackage.AirshipFollowStory
import ca.cyletra.android.contentpackage.ContentPackageRelatedLinkView
import ca.cyletra.android.contentpackage.ContentPackageView
import ca.cyletra.android.contentpackage.FollowStory
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.lineup.navigation.LineupAction
import ca.cyletra.android.lineup.navigation.LineupDestination
import ca.cyletra.android.lineup.navigation.LineupNavActionHandler
import ca.cyletra.android.lineup.navigation.LineupSearchHandler
import ca.cyletra.android.lineup.navigation.SearchLineupAction
import ca.cyletra.android.lineup.navigation.SearchLineupDestination
import ca.cyletra.android.lineup.navigation.SearchNavActionHandler
import ca.cyletra.android.lineup.navigation.SingleLayoutGraphCreatorFactory
import ca.cyletra.android.lineup.navigation.SourceIdSearchNavActionHandler
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.network.NetworkLiveData
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object LineupModules {
    val data = module {
        // The DAO comes from the shared `CbcDatabase`, so both repositories below receive this
        // same single DAO instance.
        single { get<CbcDatabase>().lineupItemDao() }

        // Unqualified, so a plain `get<LineupRepository>()` resolves to this default
        // implementation.
        single<LineupRepository> {
            DefaultLineupRepository(
                logger = get(),
                appConfig = get(),
                aggregateService = get(),
                remoteConfigService = get(),
                transactor = get(),
                dao = get(),
                flusher = get(),
            )
        }

        // Qualified by the `SubscreenLineupRepository` type name; a caller must ask with the same
        // qualifier, otherwise it gets the default repository above.
        single<LineupRepository>(qualifier = named<SubscreenLineupRepository>()) {
            SubscreenLineupRepository(
                logger = get(),
                aggregateService = get(),
                dao = get(),
            )
        }
    }

    val ui = module {
        // Arguments are positional, so their order must follow the constructor's parameter order;
        // the explicit type argument pins which parameter receives `NetworkLiveData`.
        factory { LineupViewModel.VmFactoryFactory(get(), get(), get(), get(), get(), get<NetworkLiveData>(), get(), get(), get(), get()) }
        factory { ContinuousStoryViewModel.ContinuousStoryViewModelFactory(get(), get()) }
        single { LineupItemDiffCallback() }
        single { ErrorScreenFactory() }
        // A factory, so each fragment built below gets its own binder. The second argument uses
        // the same named qualifier as `ContentPackageView.Factory` further down.
        factory {
            LineupItemCardBinder(
                get(),
                get(qualifier = named("lineup_last_updated_relative_time")),
                get(),
                get(),
                get(),
                get(),
            )
        }
        factory {
            ContextCardItemCardBinder(
                borderShapeSetter = get(),
                textStyleSetter = get(),
                backgroundSetter = get(),
                imageTintSetter = get(),
                get()
            )
        }
        single<PhoneStyleLineupConfiguration> { DefaultPhoneStyleLineupConfiguration() }
        single {
            LineupContentIntersperser(
                configRepository = get(),
                supportedContextCards = get(),
                cbcSharedPreferences = get(),
                logger = get(),
                olympicsRepository = get(),
            )
        }
        single { ContentPackageView.Factory(get(), get(), get(named("lineup_last_updated_relative_time")), get()) }
        single { ContentPackageRelatedLinkView.Factory(get()) }
        single<FollowStory.Factory> { AirshipFollowStory.Factory(get(), get(), get()) }
        // A factory, so every resolution builds a new fragment. `getAll()` collects every
        // definition bound to the parameter's type, giving an empty list when none exist.
        factory {
            LineupFragment2(
                lineupVmFactoryFactory = get(),
                continuousStoryViewModelFactory = get(),
                togglingVmFactory = get(),
                scrollVmFactory = get(),
                baseContentNavigator = get(),
                requestCreator = get(),
                lineupItemCardBinder = get(),
                contextCardItemCardBinder = get(),
                lineupItemDiffCallback = get(),
                adProvider = get(),
                errorScreenFactory = get(),
                contentPackageViewFactory = get(),
                phoneStyleLineupConfiguration = get(),
                adapterDelegateFactories = getAll()
            )
        }
        // Fragment params
        single {
            // The creator lambda calls `get()` each time it runs, so each call produces a new
            // `LineupFragment2` from the factory above.
            object : FragmentFactoryParams {
                override val clazz: Class<out Fragment> = LineupFragment2::class.java
                override val creator: () -> Fragment = { get<LineupFragment2>() }
            }
        } bind FragmentFactoryParams::class

        // `bind` adds the secondary type, which lets collections gathered by `getAll()` for
        // `NavActionHandler`, `Destination` or `Action` include these singletons.
        single { LineupNavActionHandler() } bind NavActionHandler::class
        // `getAll()` collects whatever definitions of the parameter type exist when this singleton
        // is first created.
        single { LineupDestination(getAll()) } bind Destination::class
        single { LineupAction() } bind Action::class
        single { SearchLineupAction() } bind Action::class
        single { SearchLineupDestination(getAll()) } bind Destination::class
        single { SearchNavActionHandler(get(), get()) } bind NavActionHandler::class
        single { SourceIdSearchNavActionHandler(get()) } bind NavActionHandler::class
        single { SingleLayoutGraphCreatorFactory(getAll(), getAll()) } bind GraphCreator.Factory::class

        // Registered only under its own type, so it joins none of the `getAll()` collections
        // above.
        single { LineupSearchHandler() }
    }
}
