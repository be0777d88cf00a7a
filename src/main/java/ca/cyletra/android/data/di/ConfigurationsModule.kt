/*
 * Declares a Koin module that tells the container how to build preference, ad, player-error,
 * validation and time-formatting helpers, resolving each constructor argument by type with get().
 * Most are shared singletons; the ad provider and debouncing updater are rebuilt on each request.
 */
package ca.cyletra.android.data.di

import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.DefaultAdProvider
import ca.cyletra.android.data.model.sas.SasRequestFactory
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.player.utils.PlayerErrorDetector
import ca.cyletra.android.utils.CategoriesUserSettingBehaviour
import ca.cyletra.android.utils.DebouncingUpdater
import ca.cyletra.android.utils.EmbeddedTypesValidator
import ca.cyletra.android.utils.Initializer
import ca.cyletra.android.utils.Initializers
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.android.utils.TimeRangeFormatters
import ca.cyletra.android.utils.UserSettingBehaviour
import ca.cyletra.android.utils.UserSettingBehaviours
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object ConfigurationsModule {
    val configurations = module {
        single { SasRequestFactory(get(), get(), get()) }
        single { CbcPreferenceManager(get()) }
        single { CbcEncryptedPreference(get(), get()) }
        single { PlayerErrorDetector() }
        single { EmbeddedTypesValidator() }
        // Each injection gets a fresh DefaultAdProvider, exposed only under the AdProvider type.
        factory<AdProvider> { DefaultAdProvider(get(), get()) }

        // The bind also registers this singleton as a UserSettingBehaviour, which is how the
        // getAll on the next definition finds it.
        single { CategoriesUserSettingBehaviour(get()) } bind UserSettingBehaviour::class

        single { UserSettingBehaviours(getAll<UserSettingBehaviour>()) }

        // Consumers must request this RelativeTime with the same named qualifier.
        single(named("lineup_last_updated_relative_time")) {
            RelativeTime(
                get(), TimeRangeFormatters.lineupLastUpdated
            )
        }

        single { Initializers(getAll<Initializer>()) }
        factory { DebouncingUpdater() }
    }
}
