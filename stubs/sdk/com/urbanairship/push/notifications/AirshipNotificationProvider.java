// Stand-in for Urban Airship 14.x (urbanairship-core, not served):
// com.urbanairship.push.notifications.AirshipNotificationProvider.
package com.urbanairship.push.notifications;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The default notification provider, the base of custom providers: a push with an alert becomes a
 * notification with the app's icon, its title (or the app's name) and the alert as text; a push
 * without an alert gets none. Subclasses extend the builder in onExtendBuilder.
 */
public class AirshipNotificationProvider implements NotificationProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    /**
     * Both arguments are ignored; Airship's provider reads its default small icon, title and
     * accent color from them.
     */
    public AirshipNotificationProvider(@NonNull Context context, @NonNull AirshipConfigOptions configOptions) {
    }

    @NonNull
    @Override
    public NotificationArguments onCreateNotificationArguments(@NonNull Context context, @NonNull PushMessage message) {
        return NotificationArguments.newBuilder(message)
                .setNotificationId(message.getNotificationTag(), NEXT_ID.incrementAndGet())
                .build();
    }

    @NonNull
    @Override
    public NotificationResult onCreateNotification(@NonNull Context context, @NonNull NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        if (TextUtils.isEmpty(message.getAlert())) {
            return NotificationResult.cancel();
        }
        String title = message.getTitle() != null ? message.getTitle()
                : context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, arguments.getNotificationChannelId())
                .setContentTitle(title)
                .setContentText(message.getAlert())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getAlert()))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        return NotificationResult.notification(onExtendBuilder(context, builder, arguments).build());
    }

    /** Custom providers add to the default notification here. */
    @NonNull
    protected NotificationCompat.Builder onExtendBuilder(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @NonNull NotificationArguments arguments) {
        return builder;
    }
}
