/*
 * Declares two Koin modules for UI helpers and fragment creation. The ui module registers four
 * style setters built on the graph's ThemedContent, shared flag and media-query helpers, and
 * per-request navigators and story view-model factories. The fragments module maps every
 * registered FragmentFactoryParams into AppFragmentFactory.
 */
package ca.cyletra.android.data.di

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentFactory
import ca.cyletra.android.data.viewmodel.StoryViewModel
import ca.cyletra.android.ui.AppFragmentFactory
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.BorderShapeSetter
import ca.cyletra.android.ui.ImageTintSetter
import ca.cyletra.android.ui.LiveFlagProvider
import ca.cyletra.android.ui.MediaQuery
import ca.cyletra.android.ui.TextStyleSetter
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.ui.WindowMediaQuery
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.android.utils.CanStartLiveContent
import ca.cyletra.android.utils.DefaultBaseContentNavigator
import ca.cyletra.android.utils.FlagsVisibilityChecker
import ca.cyletra.android.utils.FragmentFactoryParams
import org.koin.dsl.module

object UiModule {
    val ui = module {
        single { BorderShapeSetter(get<ThemedContent>()) }
        single { ImageTintSetter(get<ThemedContent>()) }
        single { TextStyleSetter(get<ThemedContent>()) }
        single { BackgroundSetter(get<ThemedContent>()) }
        single { LiveFlagProvider() }
        single { CanStartLiveContent() }
        single<MediaQuery> { WindowMediaQuery(get()) }
        single { FlagsVisibilityChecker() }
        // Resolving Resources needs a Context bound in the Koin graph, or the lookup fails.
        single<Resources> { get<Context>().resources }
        // A factory creates a new navigator on each injection, unlike the single definitions
        // above.
        factory<BaseContentNavigator> { DefaultBaseContentNavigator(get()) }
        factory {
            StoryViewModel.StoryViewModelFactory(get())
        }
    }

    val fragments = module {
        single<FragmentFactory> {
            val fragments = getAll<FragmentFactoryParams>()
            // If two params share a clazz, associate keeps the creator that comes later in the
            // list.
            val indexed = fragments.associate { it.clazz to it.creator }

            AppFragmentFactory(indexed)
        }
    }
}
