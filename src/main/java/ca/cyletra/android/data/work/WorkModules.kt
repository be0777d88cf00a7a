/*
 * Koin module wiring WorkManager, the enqueuer and the worker factories. Both factories are bound
 * to ChildWorkerFactory, so getAll() gathers them into CbcWorkerFactory. A new factory needs the
 * same bind to be included.
 */
package ca.cyletra.android.data.work

import androidx.work.WorkManager
import org.koin.dsl.bind
import org.koin.dsl.module

object WorkModules {
    val work = module {
        single {
            // The Context passed in is resolved from Koin.
            WorkManager.getInstance(
                get()
            )
        }
        single<WorkEnqueuer> {
            DalWorkEnqueuer(
                get()
            )
        }
        single {
            DalWorkerFactory(
                get(),
                get(),
                get()
            )
        } bind ChildWorkerFactory::class
        single {
            LocalReminderResetWorkerFactory(
                get(),
                get(),
                get(),
                get()
            )
        } bind ChildWorkerFactory::class
        single { CbcWorkerFactory(getAll()) } bind CbcWorkerFactory::class
    }
}
