/*
 * Registers two view model factories as shared Koin singletons and the settings view model through
 * Koin's view model support, with get() resolving each argument.
 */
package ca.cyletra.android.data.di

import ca.cyletra.android.data.viewmodel.SaveTogglingViewModel
import ca.cyletra.android.data.viewmodel.SettingsViewModel
import ca.cyletra.android.ui.ScrollViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelsModule {
    val viewModels =
        module {
            single { SaveTogglingViewModel.Factory(get(), get()) }
            single { ScrollViewModel.Factory() }
            // Created for each ViewModel owner through Koin's view model support, unlike the
            // single factories above, which are created once per container.
            viewModel { SettingsViewModel(get()) }
        }
}
