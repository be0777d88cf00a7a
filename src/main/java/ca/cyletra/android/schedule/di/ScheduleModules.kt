/*
 * Koin module for the schedule feature: it registers a navigation graph factory, a local
 * notification provider, the schedule view model, a date and time formatter set and the schedule
 * DAO. Each singleton is created on first request, and each `get()` is resolved from the other
 * definitions.
 */
package ca.cyletra.android.schedule.di

import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.notifications.LocalNotification
import ca.cyletra.android.notifications.LocalNotificationProvider
import ca.cyletra.android.schedule.data.ScheduleDateTimeFormatter
import ca.cyletra.android.schedule.navigation.ScheduleGraphCreatorFactory
import ca.cyletra.android.schedule.ui.ScheduleViewModel
import ca.cyletra.android.navigation.GraphCreator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import java.time.format.DateTimeFormatter
import java.util.Locale

object ScheduleModules {
    val schedule = module {
        // Each `getAll()` gathers every matching definition across loaded modules, and `bind`
        // makes this factory appear among the `GraphCreator.Factory` instances.
        single { ScheduleGraphCreatorFactory(getAll(), getAll()) } bind GraphCreator.Factory::class
        single<LocalNotification> { LocalNotificationProvider(get()) }
        viewModel {
            ScheduleViewModel(
                get(),
                get()
            )
        }
        single {
            val defaultDateTimeFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm zzz", Locale.CANADA)
            val timeFormatter = DateTimeFormatter.ofPattern("h:mma", Locale.CANADA)
            // For example, a date in early March formats as "Monday, March 4".
            val dayFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.CANADA)
            val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.CANADA)
            ScheduleDateTimeFormatter(defaultDateTimeFormat, timeFormatter, dayFormatter, dateFormatter)
        }
        // The DAO comes from the shared `CbcDatabase`, so a loaded module must register that
        // database.
        single { get<CbcDatabase>().scheduleDao() }
    }
}
