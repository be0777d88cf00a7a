package ca.cyletra.android.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ca.cyletra.android.data.db.ScheduleDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent

/**
 * Used to publish reminders as notifications. Updates the reminder's schedule after publishing.
 */
class NotificationPublisher: BroadcastReceiver(), KoinComponent {

    companion object {
        const val NOTIFICATION_ID = "notification-id"
        const val NOTIFICATION = "notification"
        const val SCHEDULE_ID = "schedule_id"
    }

    /**
     * Resolved from the root Koin scope on first use (a manifest receiver can be built before the
     * Application starts Koin).
     */
    @OptIn(KoinInternal::class)
    private val scheduleDao by lazy { getKoin().scopeRegistry.rootScope.get<ScheduleDao>() }

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

        // Manage Intent
        val notification = intent.getParcelableExtra<Notification>(NOTIFICATION)
        // A missing id defaults to 0, so such notifications replace one another.
        val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
        // A missing schedule id becomes an empty string and is still passed to updateSchedule.
        val scheduleId = intent.getStringExtra(SCHEDULE_ID) ?: ""

        // Fire the notification
        notificationManager.notify(notificationId, notification)

        // Update the schedule in the background
        goAsync(CoroutineScope(Dispatchers.Default)) {
            // Marks the schedule inactive (false) once its reminder has fired.
            scheduleDao.updateSchedule(scheduleId, false)
        }
    }
}
