/*
 * Builds a reminder notification for a story id. It looks up story details through
 * NotificationDetail and picks a large icon: a downloaded square story image when requested,
 * otherwise the launcher icon drawn into a bitmap. It adds an extras bundle of tracking fields and
 * sets a content intent from NotificationUtils.getStoryIntent. The builder is returned unbuilt so
 * callers such as LocalNotificationProvider call build themselves, and the class is open so they
 * can inherit this method.
 */
package ca.cyletra.android.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.LogUtils
import ca.cyletra.android.utils.NotificationUtils
import ca.cyletra.android.widget.NotificationDetail

open class NotificationBuilder {

    /**
     * submit().get() blocks until Glide finishes, so this must run off the main thread. An empty
     * URL or any load exception returns null, which sends the caller to the launcher-icon
     * fallback.
     */
    private fun getNotificationImage(context: Context, imageUrl: String): Bitmap? {
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                return GlideApp.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
            } catch (e: Exception) {
                LogUtils.LOGE(TAG, e.toString())
            }
        }
        return null
    }

    open fun buildNotification(
        context: Context,
        requestCode: Int,
        guid: String,
        title: String,
        content: String,
        themeContext: String,
        triggerTime: Long,
        showStoryImage: Boolean
    ): NotificationCompat.Builder {
        val appName = context.getString(R.string.app_name)
        val detail = NotificationDetail.buildFromStoryIdGql(guid)

        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.notification_remoteview
        )
        // Each ?.let short-circuits, so a null headline URL, a null square URL or a failed
        // download all leave this null.
        var largeIconBitmap =
            if (showStoryImage) detail.headlineImgUrl
                ?.let { CbcUtils.getSquareImg(it, context) }
                ?.let { getNotificationImage(context, it) }
            else null

        // Fall back to the launcher icon as the large icon
        if (largeIconBitmap == null) {
            // Throws if the launcher drawable cannot be loaded. The bitmap takes the drawable's
            // intrinsic size, and setBounds makes the drawable fill the whole canvas.
            val d = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)!!
            largeIconBitmap = Bitmap.createBitmap(
                d.intrinsicWidth, d.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(largeIconBitmap)
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
        }

        remoteViews.setTextViewText(R.id.remoteTitle, appName)
        remoteViews.setTextViewText(R.id.remoteTitleAlert, title)
        remoteViews.setTextViewText(R.id.remoteDescription, content)

        // "story_id" and "ei" both carry guid; "story_id" also matches the key pattern that
        // findStoryId in Notifications.kt searches for.
        val bundle = Bundle()
        bundle.putString("context", themeContext)
        bundle.putString("story_id", guid)
        bundle.putString("ei", guid)
        bundle.putString("content_area", detail.contentArea)
        bundle.putString("content_type", detail.contentType)

        // For setting the notification
        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.event_reminder_channel_id)
        )
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(largeIconBitmap)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(content)
                    .setBigContentTitle(title)
            ).setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setWhen(triggerTime)
            .addExtras(bundle)

        // for setting pending intent for notification
        val pendingIntent = NotificationUtils.getStoryIntent(
            context,
            requestCode,
            guid,
            null,
            content,
            null,
            detail.contentArea,
            detail.contentType,
            themeContext
        )
        // Tapping the notification fires the story intent built above with the same requestCode
        // and story details.
        builder.setContentIntent(pendingIntent)
        return builder
    }

    companion object {
        private val TAG = "NotificationBuilder"
    }
}
