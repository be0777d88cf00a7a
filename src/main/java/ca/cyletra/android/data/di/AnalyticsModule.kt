/*
 * Koin module that wires the analytics and playback heartbeat graph. Factories hand out a fresh
 * object on every resolve, so each Heartbeat gets its own timers, ad state and dispatcher, none
 * shared with other consumers. The tracking wrapper, FirebaseAnalytics and the new-user observer
 * are singles, shared by every caller once created.
 */
package ca.cyletra.android.data.di

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.analytics.Comscore
import ca.cyletra.android.analytics.DefaultCbcTrackingWrapper
import ca.cyletra.android.analytics.NewUserLifecycleObserver
import ca.cyletra.android.data.repository.MediaRepository
import ca.cyletra.android.player.ads.MutableAdState
import ca.cyletra.android.player.events.DefaultHeartbeatEventDispatcher
import ca.cyletra.android.player.events.DefaultHeartbeatTimers
import ca.cyletra.android.player.events.Heartbeat
import ca.cyletra.android.player.events.HeartbeatEventDispatcher
import ca.cyletra.android.player.events.HeartbeatRestarter
import ca.cyletra.android.player.events.HeartbeatTimers
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.utils.DelayTimer
import ca.cyletra.android.utils.IntervalTimer
import ca.cyletra.logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object AnalyticsModule {
    val analytics = module {
        factory {
            // PlayerManager is asked for by explicit type because it fills the callbacks parameter
            // here.
            Heartbeat(
                callbacks = get<PlayerManager>(),
                logger = get(),
                timers = get(),
                adState = get(),
                dispatcher = get()
            )
        }

        factory {
            HeartbeatRestarter(
                logger = get(),
                callbacks = get<PlayerManager>(),
                mediaRepository = get<MediaRepository>()
            )
        }
        factory {
            IntervalTimer(
                get()
            )
        }
        factory {
            DelayTimer(
                logger = get(),
            )
        }

        // Because this is a factory, a MutableAdState resolved elsewhere is a different object
        // from the one a Heartbeat holds.
        factory {
            MutableAdState()
        }

        // Each get below resolves a new timer, so the three interval timers never share state.
        factory<HeartbeatTimers> {
            DefaultHeartbeatTimers(
                livePauseTimer = get<IntervalTimer>(),
                pingedTimer = get<IntervalTimer>(),
                onDemandWatchedPulse = get<IntervalTimer>(),
                inactivityTimer = get<DelayTimer>()
            )
        }

        factory<HeartbeatEventDispatcher> {
            DefaultHeartbeatEventDispatcher(
                context = get<Context>(),
                logger = get(),
                provider = get<PlayerManager>(),
            )
        }

        single<CbcTrackingWrapper> {
            DefaultCbcTrackingWrapper(get<Context>(), get<Logger>())
        }

        single {
            FirebaseAnalytics.getInstance(get<Context>())
        }

        // The bind lets a LifecycleObserver lookup return this same single. Creation fails unless
        // a String is registered under this qualifier.
        single {
            NewUserLifecycleObserver(
                appContext = get(),
                localClassName = get<String>(named("legacy_main_activity_prefs_name"))
            )
        } bind LifecycleObserver::class

        factory {
            Comscore()
        }
    }
}
