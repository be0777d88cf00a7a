/*
 * Starts the Koin dependency container for the sports app. modules() combines the sports-specific
 * modules with shared data, service, UI, lineup, schedule and other feature modules into one list.
 * start() registers the application context and that list with Koin. start should run once, before
 * anything resolves a dependency, because startKoin throws if Koin has already been started.
 */
package ca.cyletra.android.sports.di

import android.content.Context
import ca.cyletra.android.aggregate.AggregateModules
import ca.cyletra.android.bucket.di.BucketModules
import ca.cyletra.android.bucket.di.SubNavModules
import ca.cyletra.android.data.di.AdaptersModule
import ca.cyletra.android.data.di.AdsModule
import ca.cyletra.android.data.di.AnalyticsModule
import ca.cyletra.android.data.di.ConfigurationsModule
import ca.cyletra.android.data.di.DataModules
import ca.cyletra.android.data.di.PlayerModule
import ca.cyletra.android.data.di.RepositoryModules
import ca.cyletra.android.data.di.UiModule
import ca.cyletra.android.data.di.ViewModelsModule
import ca.cyletra.android.data.service.ServiceModules
import ca.cyletra.android.data.work.WorkModules
import ca.cyletra.android.experiments.di.ExperimentModules
import ca.cyletra.android.lineup.LineupModules
import ca.cyletra.android.schedule.di.ScheduleModules
import ca.cyletra.android.sports.scores.ScoresModules
import ca.cyletra.android.twitter.di.twitterKoinModule
import ca.cyletra.android.webview.WebViewModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.context.startKoin

object SportsKoinStarter {

    /**
     * Each call builds a fresh list. Sports modules are interleaved with the shared ones, not
     * grouped together.
     */
    fun modules(): List<Module> = listOf(
        SportsModules.logging,
        SportsModules.configurations,
        DataModules.data,
        AdaptersModule.adapters,
        SportsModules.appConfig,
        SportsModules.analytics,
        SportsModules.experiments,
        ConfigurationsModule.configurations,
        ServiceModules.services,
        WorkModules.work,
        AnalyticsModule.analytics,
        PlayerModule.player,
        RepositoryModules.repositories,
        ViewModelsModule.viewModels,
        UiModule.ui,
        AdsModule.ads,
        UiModule.fragments,
        SportsModules.alerts,
        ExperimentModules.experiments,
        SportsModules.saved,
        SportsModules.sections,
        SportsModules.widget,
        SportsModules.manageMyFeed,
        SportsModules.myFeed,
        AggregateModules.adapters,
        LineupModules.ui,
        LineupModules.data,
        BucketModules.bucket,
        twitterKoinModule,
        SportsModules.navigation,
        SportsModules.main,
        WebViewModule.webView,
        ScoresModules.scores,
        SportsModules.lineup,
        SubNavModules.subNav,
        ScheduleModules.schedule,
        SportsModules.inAppReview
    )

    @JvmStatic
    fun start(context: Context) {
        startKoin {
            // The application context is passed so the long-lived container never holds a
            // reference to a shorter-lived Activity or Service context.
            androidContext(context.applicationContext)
            // The qualifier is needed because inside this lambda an unqualified modules() would
            // resolve to KoinApplication's vararg modules with no arguments and load nothing.
            modules(SportsKoinStarter.modules())
        }
    }
}
