/*
 * Re-registers a local notification for every schedule that has alerts, converting each start time
 * to epoch millis for the trigger. The worker returns success once all are set. If any call
 * throws, it logs a wrapped ResetAlarmsWorkFailedException and returns failure; notifications set
 * before the throw stay set.
 */
package ca.cyletra.android.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ca.cyletra.android.data.db.ScheduleDao
import ca.cyletra.android.notifications.LocalNotification
import ca.cyletra.android.schedule.data.ScheduleDateTimeFormatter
import ca.cyletra.logging.Logger

class LocalReminderResetWorker(
    private val scheduleDao: ScheduleDao,
    private val localNotification: LocalNotification,
    private val scheduleDateTimeFormatter: ScheduleDateTimeFormatter,
    private val logger: Logger,
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // The DAO query runs outside the try, so an exception here leaves doWork directly instead
        // of being logged and turned into failure.
        val schedules = scheduleDao.getSchedulesWithAlerts()
        try {
            schedules.forEach {
                localNotification.setLocalNotification(
                    it.id,
                    it.requestCode,
                    it.guid, scheduleDateTimeFormatter.getZonedDateTimeInMillis(it.startTime), it.title
                )
            }
            logger.d(TAG, "reset alarms schedule success")
            return Result.success()
        } catch (throwable: Throwable) {
            logger.e(TAG, "Failed to schedule reset alarms", ResetAlarmsWorkFailedException("Failed to schedule reset alarms", throwable))
        }

        return Result.failure()
    }

    companion object {
        const val TAG = "local_reminder_reset_worker"
    }
}
