/*
 * Koin module that wires the main screen: the activity's dependency bundle, the view model
 * factory, the delegate factories, the Play review and update managers, repositories and
 * experiments. Every definition is a `single`, so Koin builds each one lazily on first request and
 * then shares that instance. A plain `get()` resolves by the expected parameter type, and an
 * explicit type argument asks for that exact registered type. `getAll` gathers every definition
 * bound to a type, so handlers and observers declared in other modules join these lists.
 */
package ca.cyletra.android.main

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.TokyoOlympicsRepository
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.membership.MembershipRolloutExperiment
import ca.cyletra.android.lineup.navigation.LineupSearchHandler
import ca.cyletra.android.listen.ListenNetworkRepository
import ca.cyletra.android.listen.ListenRepository
import ca.cyletra.android.main.delegates.BottomNavigationDelegate
import ca.cyletra.android.main.delegates.DrawerDelegate
import ca.cyletra.android.main.delegates.LifecycleEventsDelegate
import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.main.delegates.MainDelegate
import ca.cyletra.android.main.delegates.NotificationPermissionDelegate
import ca.cyletra.android.main.delegates.PlayInAppReviewDelegate
import ca.cyletra.android.main.delegates.PlayInAppUpdateDelegate
import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.main.delegates.ToolbarDelegate
import ca.cyletra.android.navigation.GraphCreatorFactoryDelegate
import ca.cyletra.android.navigation.NavActionHandlerDelegate
import ca.cyletra.android.sections.SectionsTabTitleExperiment
import ca.cyletra.android.sections.SectionsTabTitleReward
import ca.cyletra.android.utils.PlayInAppUpdateUtils
import ca.cyletra.android.utils.StronglySuggestedAuthenticationUtils
import ca.cyletra.android.utils.UpcomingMandatoryAuthenticationUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val mainKoinModule = module {

    single {
        // The navigation handler is requested explicitly under NavActionHandlerDelegate, so a
        // definition registered under exactly that type must exist.
        MainActivity2.Dependencies(
            themedContent = get(),
            navActionHandler = get<NavActionHandlerDelegate>(),
            fragmentFactory = get(),
            scrollVmFactory = get(),
            mainVmFactory = get(),
            delegateFactory = get()
        )
    }

    single {
        MainViewModel.Factory(
            repository = get(),
            olympicsRepository = get(),
            inAppReviewRepository = get(),
            authenticationRepository = get(),
            listenRepository = get(),
            mediaRepository = get(),
            inAppUpdateRepository = get(),
        )
    }

    // In-app review
    single { ReviewManagerFactory.create(get<Context>()) }
    // The ReviewManager singleton above is built from a Context that must be registered in Koin;
    // resolution throws if no Context definition exists.
    single {
        PlayInAppReviewDelegate.Factory(get(), get())
    }

    // In-app update
    single { AppUpdateManagerFactory.create(get<Context>()) }
    single {
        PlayInAppUpdateDelegate.Factory(
            appUpdateManager = get(),
            cbcPreferenceManager = get(),
            logger = get()
        )
    }
    single { PlayInAppUpdateUtils() }

    // User notification permission
    single { NotificationPermissionDelegate.Factory(get()) }

    // Mandatory Authentication utils
    single { UpcomingMandatoryAuthenticationUtils() }
    single { StronglySuggestedAuthenticationUtils() }

    // The eight positional get() calls are each resolved by their parameter's type, so any two
    // parameters of the same type receive the same singleton.
    single {
        MainDelegate.Factory(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The graph creator factory is looked up under GraphCreatorFactoryDelegate explicitly, not by
    // the parameter's own type.
    single {
        BottomNavigationDelegate.Factory(
            themedContent = get(),
            repository = get(),
            graphCreatorFactory = get<GraphCreatorFactoryDelegate>(),
            sectionsTabTitleExperiment = get()
        )
    }

    // getAll returns every SearchDelegate.Handler definition from all loaded modules, or an empty
    // list if there are none; the lineup handler is resolved separately by its own type.
    single {
        SearchDelegate.Factory(
            handlers = getAll<SearchDelegate.Handler>(),
            lineupHandler = get<LineupSearchHandler>()
        )
    }

    single { DrawerDelegate.Factory(get()) }

    single { ToolbarDelegate.Factory() }

    // Both lists come from getAll, so any module can add a nav-details factory or a
    // LifecycleObserver without editing this definition.
    single {
        LifecycleEventsDelegate(
            factories = getAll<LifecycleObservingNavDetailsHandlerOwner.Factory>(),
            observers = getAll<LifecycleObserver>()
        )
    }

    // Olympics
    single<OlympicsRepository> {
        // This is registered only under OlympicsRepository, so get<TokyoOlympicsRepository>()
        // would not find it.
        TokyoOlympicsRepository(
            cbcPreferenceManager = get()
        )
    }

    // The qualifier keeps this String apart from the experiments filename below; it can only be
    // read with named("olympics_navigation_filename").
    single(named("olympics_navigation_filename")) {
        "olympics_navigation.json"
    }

    // Live Radio
    single<ListenRepository> {
        ListenNetworkRepository(service = get())
    }

    // bind adds this same instance under ExperimentOwner, so getAll<ExperimentOwner>() returns it
    // alongside MembershipRolloutExperiment.
    single {
        SectionsTabTitleExperiment(
            experimentVendor = get(),
            resources = get(),
        )
    }.bind(ExperimentOwner::class)

    // SectionsTabTitleReward resolves to the SectionsTabTitleExperiment singleton itself, so both
    // types share one instance.
    single<SectionsTabTitleReward> {
        get<SectionsTabTitleExperiment>()
    }

    single {
        MembershipRolloutExperiment(
            experimentVendor = get(),
            resources = get(),
            logger = get(),
            sharedPreferences = get()
        )
    }.bind(ExperimentOwner::class)

    single(named("default_experiment_filename")) {
        "default_experiments.json"
    }
}
