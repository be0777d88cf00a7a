/*
 * Declares the sports app's Koin dependency graph as a set of named modules, each either a new
 * module or a shared feature module. Singletons are created lazily on first lookup, so each get()
 * inside a block resolves only when that object is first requested, and every type it asks for
 * must be provided by some module loaded alongside. Several values extend a feature module with
 * apply, which adds sports-specific definitions to that same shared module object rather than a
 * copy. Several types are tied to one instance, either through bind or by returning an existing
 * singleton.
 */
package ca.cyletra.android.sports.di

import ca.cyletra.android.alerts.di.alertKoinModule
import ca.cyletra.android.analytics.CbcAnalytics
import ca.cyletra.android.analytics.CrashlyticsLogger
import ca.cyletra.android.ads.InReadAdConfig
import ca.cyletra.android.appwidget.WidgetConfiguration
import ca.cyletra.android.appwidget.widgetKoinModule
import ca.cyletra.android.contentprovider.CbcContentProvider
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.repository.DefaultRemoteAppConfigFilename
import ca.cyletra.android.data.repository.InAppReviewRepository
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.RemoteAppConfigFilename
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.lineup.SupportedContextCards
import ca.cyletra.android.main.delegates.DrawerDelegate
import ca.cyletra.android.main.delegates.LifecycleObservingNavDetailsHandlerOwner
import ca.cyletra.android.main.mainKoinModule
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavigationConfigName
import ca.cyletra.android.navigation.navigationKoinModule
import ca.cyletra.android.saved.savedKoinModule
import ca.cyletra.android.sections.sectionsModule
import ca.cyletra.android.sports.alerts.AlertsOnboardingDestination
import ca.cyletra.android.sports.alerts.AlertsOnboardingLifecycleObserver
import ca.cyletra.android.sports.alerts.AlertsOnboardingNavActionHandler
import ca.cyletra.android.sports.appwidget.SportsWidgetConfiguration
import ca.cyletra.android.sports.contentprovider.SportsContentProvider
import ca.cyletra.android.sports.main.SportsDrawerBinder
import ca.cyletra.android.sports.managemyfeed.manageMyFeedKoinModule
import ca.cyletra.android.sports.myfeed.myFeedKoinModule
import ca.cyletra.android.sports.navigation.SportsNavigationConfigName
import ca.cyletra.android.sports.review.SportsInAppReviewRepository
import ca.cyletra.android.sports.ui.SportsThemedContent
import ca.cyletra.android.sports.utils.SportsLiveCategoryIds
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.LiveCategoryIds
import ca.cyletra.core.AppConfig
import ca.cyletra.core.UserAgentProvider
import ca.cyletra.logging.AndroidLogger
import ca.cyletra.logging.DevLogger
import ca.cyletra.logging.Logger
import ca.cyletra.logging.MulticastLogger
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Properties are initialized when this object is first accessed, and that is also when the apply
 * blocks below add their definitions to the shared modules.
 */
object SportsModules {

    val logging: Module =
        module {
            single { AndroidLogger() }
            // AndroidLogger is not in the multicast list below; it reaches the app Logger only as
            // a dependency of DevLogger, which also needs the AppConfig singleton.
            single { DevLogger(get<AppConfig>(), get<AndroidLogger>()) }
            single { CrashlyticsLogger() }

            /**
             * The [Logger] used in the app; forwards every message to both the
             * [DevLogger] and the [CrashlyticsLogger].
             */
            single<Logger> {
                // Each element is resolved from its own single, so the Logger shares the DevLogger
                // and CrashlyticsLogger instances with anything that injects those types directly.
                val loggers = listOf<Logger>(get<DevLogger>(), get<CrashlyticsLogger>())
                MulticastLogger(loggers)
            }
        }

    val appConfig: Module =
        module {

            single {
                AppConfig(
                    false,
                    false,
                    false,
                    "ca.cyletra.android.sports",
                    "release",
                    40094,
                    "5.8.1",
                    "www.newsportal.example",
                    false,
                    "CBC Sports Android/5.8.1 (ca.cyletra.android.sports)",
                )
            }

            // Returns the AppConfig singleton itself, so lookups for UserAgentProvider and for
            // AppConfig yield the same object.
            single<UserAgentProvider> {
                get<AppConfig>()
            }

            // Name of the bundled default navigation file
            single(named("default_navigation_filename")) { "default_navigation.json" }
        }

    val analytics: Module =
        module {
            single {
                // The argument's type is inferred from getInstance's parameter and is resolved
                // from the graph when analytics is first requested.
                CbcAnalytics.getInstance(get())
            }
            // The qualifier keeps this String apart from other String definitions such as
            // default_navigation_filename, so consumers must ask for it by exactly this name.
            single(named("legacy_main_activity_prefs_name")) { "ca.cyletra.android.sports.ui.MainActivity" }
        }

    val configurations: Module =
        module {
            single<LiveCategoryIds> { SportsLiveCategoryIds() }
            single {
                InReadAdConfig(
                    true,
                    3,
                    6,
                    2,
                )
            }
            single<ThemedContent> {
                SportsThemedContent()
            }
            single<DrawerDelegate.Binder> {
                // Receives the same OlympicsRepository singleton that SportsNavigationConfigName
                // gets below.
                SportsDrawerBinder(get<OlympicsRepository>())
            }
            single<RemoteAppConfigFilename> { DefaultRemoteAppConfigFilename() }
            // bind makes a lookup for CbcContentProvider return this same SportsContentProvider
            // instance rather than creating a second one.
            single { SportsContentProvider() } bind CbcContentProvider::class
        }

    /**
     * Configs related to experiments; currently none are defined.
     */
    val experiments: Module =
        module {
        }

    /**
     * apply mutates alertKoinModule in place, so alerts and alertKoinModule are the same object
     * and loading either one brings these three extra definitions.
     */
    val alerts: Module =
        alertKoinModule.apply {
            single { AlertsOnboardingNavActionHandler() } bind NavActionHandler::class
            // getAll gathers every definition registered or bound as Action across the loaded
            // modules, at the moment this destination is first created.
            single { AlertsOnboardingDestination(getAll<Action>()) } bind Destination::class
            single {
                AlertsOnboardingLifecycleObserver.Factory(
                    get<CbcSharedPreferences>(),
                )
            } bind LifecycleObservingNavDetailsHandlerOwner.Factory::class
        }

    /**
     * A plain alias that exposes the shared module unchanged, as do sections, manageMyFeed, myFeed
     * and main.
     */
    val saved: Module = savedKoinModule

    val sections: Module = sectionsModule

    val widget: Module =
        widgetKoinModule.apply {
            single<WidgetConfiguration> {
                SportsWidgetConfiguration()
            }
        }

    val manageMyFeed: Module = manageMyFeedKoinModule

    val myFeed: Module = myFeedKoinModule

    /**
     * Like alerts, this adds the NavigationConfigName definition into the shared
     * navigationKoinModule object itself.
     */
    val navigation: Module =
        navigationKoinModule.apply {
            single<NavigationConfigName> {
                SportsNavigationConfigName(
                    get<OlympicsRepository>(),
                )
            }
        }

    val main: Module = mainKoinModule

    val lineup: Module =
        module {
            // The supported card names are fixed strings, passed in this order.
            single { SupportedContextCards(listOf("Compact", "Custom", "Full")) }
        }
    val inAppReview: Module =
        module {
            // Both dependencies come from modules defined outside this object, so those modules
            // must be loaded or resolving InAppReviewRepository fails on first request.
            single<InAppReviewRepository> {
                SportsInAppReviewRepository(
                    get<RemoteAppConfigRepository>(),
                    get<CbcPreferenceManager>()
                )
            }
        }
}
