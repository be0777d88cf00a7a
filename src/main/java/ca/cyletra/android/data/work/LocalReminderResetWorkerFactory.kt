/*
 * Implements ChildWorkerFactory so LocalReminderResetWorker can get its DAO, notification,
 * formatter and logger, which WorkManager's default construction from only Context and
 * WorkerParameters cannot supply.
 */
package ca.cyletra.android.data.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import ca.cyletra.android.data.db.ScheduleDao
import ca.cyletra.android.notifications.LocalNotification
import ca.cyletra.android.schedule.data.ScheduleDateTimeFormatter
import ca.cyletra.logging.Logger

class LocalReminderResetWorkerFactory(
    private val scheduleDao: ScheduleDao,
    private val logger: Logger,
    private val localNotification: LocalNotification,
    private val scheduleDateTimeFormatter: ScheduleDateTimeFormatter
) : ChildWorkerFactory {
    /**
     * Every call builds a new worker over the same injected instances. Arguments are passed by
     * position, in an order that differs from this class's constructor.
     */
    override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        return LocalReminderResetWorker(
            scheduleDao,
            localNotification,
            scheduleDateTimeFormatter,
            logger,
            appContext,
            workerParameters
        )
    }

    /**
     * Reports the worker class this factory builds.
     */
    override val workerClass: Class<*>
        get() = LocalReminderResetWorker::class.java
}
