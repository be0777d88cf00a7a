/*
 * Registers the alerts feature with Koin: repository singletons, two view models, a registration
 * lifecycle observer and navigation pieces. Singletons are built lazily on first request and
 * shared by every consumer, and the bound ones can also be looked up by their secondary type.
 */
package ca.cyletra.android.alerts.di

import android.content.Context
import ca.cyletra.android.alerts.AlertRepository
import ca.cyletra.android.alerts.AlertSettingsRepository
import ca.cyletra.android.alerts.AlertViewModel
import ca.cyletra.android.alerts.OnboardingAlertsFragmentViewModel
import ca.cyletra.android.alerts.data.AirshipAlertSettingsRepository
import ca.cyletra.android.alerts.data.AlertsRegistrationLifecycleObserver
import ca.cyletra.android.alerts.data.RemoteConfigAlertRepository
import ca.cyletra.android.alerts.navigation.AlertAction
import ca.cyletra.android.alerts.navigation.AlertDestination
import ca.cyletra.android.alerts.navigation.AlertNavActionHandler
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.data.service.CategorySubscriber
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.utils.CbcSharedPreferences
import androidx.lifecycle.LifecycleObserver
import com.urbanairship.UAirship
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val alertKoinModule = module {
    //Data
    single<AlertRepository> { RemoteConfigAlertRepository(CbcDatabase.getInstance().alertDao(),get<RemoteConfigService>()) }
    // The data-layer AlertRepository is registered under its own concrete type, so callers pick
    // between it and the alerts AlertRepository above by the type argument to get.
    single { ca.cyletra.android.data.repository.AlertRepository.getInstance(get<Context>()) }
    // UAirship.shared() runs only when this singleton is first resolved, not when the module is
    // loaded.
    single<AlertSettingsRepository> { AirshipAlertSettingsRepository(get(), UAirship.shared(), get<CbcSharedPreferences>())}

    //ui
    viewModel { OnboardingAlertsFragmentViewModel(get<CbcSharedPreferences>(), get<AlertSettingsRepository>(), get<ca.cyletra.android.data.repository.AlertRepository>()) }
    // This view model takes the alerts-package AlertRepository interface; the onboarding view
    // model takes the data-layer one.
    viewModel { AlertViewModel(get<Context>(),get<AlertRepository>(), get<AlertSettingsRepository>(), get<OlympicsRepository>()) }

    //registration
    single { AlertsRegistrationLifecycleObserver(get<CategorySubscriber>()) }
        .bind(LifecycleObserver::class)


    //nav
    single { AlertAction() }.bind(Action::class)
    // getAll<Action>() returns every definition bound to Action in the loaded modules, including
    // the AlertAction bound just above.
    single { AlertDestination(getAll<Action>()) }.bind(Destination::class)
    single { AlertNavActionHandler() }.bind(NavActionHandler::class)

}
