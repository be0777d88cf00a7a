/*
 * Schedules reminder notifications as exact alarms. Set and update switch to the Default
 * dispatcher, rewrite the content text and call setNotification. setNotification checks that
 * notifications are allowed, builds the notification through the inherited buildNotification and
 * puts it with its ids into a broadcast intent for NotificationPublisher. It then gives
 * AlarmManager a PendingIntent that fires at startTime. requestCode is what identifies the alarm,
 * so cancelLocalNotification rebuilds an intent with the same requestCode to cancel it. Disabled
 * permissions surface as exceptions thrown from the suspend calls.
 */
package ca.cyletra.android.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import ca.cyletra.android.R
import ca.cyletra.android.schedule.data.AlarmsAndRemindersPermissionNotEnabledException
import ca.cyletra.android.schedule.data.NotificationNotEnabledException
import ca.cyletra.android.utils.NotificationPublisher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalNotificationProvider(
    private val context: Context
) : NotificationBuilder(), LocalNotification {
    /**
     * Read once at construction and used as the title of every notification this instance
     * schedules.
     */
    private val title = context.getString(R.string.notification_title_saved_event)

    /**
     * Lazy, so the system service is only fetched when an alarm is first set or cancelled.
     */
    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }


    override suspend fun setLocalNotification(
        id: String,
        requestCode: Int,
        guid: String,
        startTime: Long,
        content: String
    ) = withContext(Dispatchers.Default) {
        setNotification(id, requestCode, guid, startTime, parseNotificationTitle(content), false)
    }

    override suspend fun updateLocalNotification(
        id: String,
        requestCode: Int,
        guid: String,
        startTime: Long,
        content: String
    ) = withContext(Dispatchers.Default) {
        setNotification(id, requestCode, guid, startTime, parseNotificationTitle(content), true);
    }

    /**
     * Matching ignores case, but the replacement is always the literal bracketed text, e.g. "paris
     * 2024 final" becomes "[Paris 2024] final".
     */
    private fun parseNotificationTitle(title: String) =
        title.replace("Paris 2024", "[Paris 2024]", true)

    private fun setNotification(
        id: String,
        requestCode: Int,
        guid: String,
        startTime: Long,
        content: String,
        isUpdate: Boolean
    ) {
        val channelId = context.getString(R.string.event_reminder_channel_id)

        // Throws before any intent or alarm is created, so a failed check schedules nothing.
        checkNotificationIsEnabled(channelId)

        val notificationIntent = Intent(context, NotificationPublisher::class.java)
        notificationIntent.putExtra("notification-id", requestCode)
        notificationIntent.putExtra("key_content_id", guid)
        notificationIntent.putExtra("schedule_id", id)
        // showStoryImage is false, so buildNotification uses the launcher icon as the large icon,
        // and "olympics" goes into the extras under "context".
        notificationIntent.putExtra("notification", super.buildNotification(
            context,
            requestCode,
            guid,
            title,
            content,
            "olympics",
            startTime,
            false
        ).build())

        // An existing PendingIntent matches when requestCode and intent target match (extras are
        // not compared). FLAG_UPDATE_CURRENT keeps it and replaces its extras; FLAG_CANCEL_CURRENT
        // cancels it and creates a new one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            notificationIntent,
            if (isUpdate) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val triggerTime = startTime

        // From Android S exact alarms need user permission; without it this throws instead of
        // scheduling. RTC is wall-clock milliseconds and does not wake a sleeping device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(AlarmManager.RTC, triggerTime, pendingIntent)
            } else {
                throw AlarmsAndRemindersPermissionNotEnabledException("Alarms and reminders are disabled from settings")
            }
        } else {
            alarmManager.setExact(AlarmManager.RTC, triggerTime, pendingIntent)
        }
    }

    override fun cancelLocalNotification(requestCode: Int) {
        val notificationIntent = Intent(context, NotificationPublisher::class.java)

        // Extras are ignored when matching, so an intent with only the same target and requestCode
        // finds the alarm set by setNotification.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            notificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    private fun checkNotificationIsEnabled(channelId: String) {
        // From O a channel with importance NONE also counts as disabled even when app
        // notifications are on; if no channel has channelId, only the app-wide setting is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.notificationChannels.firstOrNull { it.id == channelId }

            val disabled = !manager.areNotificationsEnabled() ||
                    channel?.importance == NotificationManager.IMPORTANCE_NONE

            if (disabled) {
                throw NotificationNotEnabledException("Notification channel is disabled")
            }
        } else {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                throw NotificationNotEnabledException("Notifications are disabled from settings")

            }
        }
    }
}
