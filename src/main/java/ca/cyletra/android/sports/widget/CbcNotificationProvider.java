/*
 * Customises how Airship push notifications are built. onCreateNotificationArguments keeps the tag
 * and id that the default provider chooses, but places the notification on the channel named by
 * the custom_channel_id string. onExtendBuilder then receives those arguments, sets the small
 * icon, and sets a content intent from NotificationUtils.getStoryIntent. That intent is filled
 * from the push alert and its story, notification, category, content area, content type and
 * context extras. The id chosen in the first step is reused as the request code in the second.
 */
package ca.cyletra.android.sports.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.utils.NotificationUtils;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;

/**
 * The app's push notification provider, installed on the Airship PushManager at start-up. It
 * builds notifications the way the Airship default provider does, from the take-off options, on
 * the app's custom channel, and taps open the story of the push through RouterActivity.
 */
public class CbcNotificationProvider extends AirshipNotificationProvider {

    public CbcNotificationProvider(@NonNull Context context, @NonNull AirshipConfigOptions configOptions) {
        super(context, configOptions);
    }

    @NonNull
    @Override
    public NotificationArguments onCreateNotificationArguments(@NonNull Context context, @NonNull PushMessage message) {
        // The default arguments are built only to reuse their tag and id; everything else is
        // rebuilt from the message.
        NotificationArguments arguments = super.onCreateNotificationArguments(context, message);
        return NotificationArguments.newBuilder(message)
                .setNotificationId(arguments.getNotificationTag(), arguments.getNotificationId())
                .setNotificationChannelId(context.getString(R.string.custom_channel_id))
                .build();
    }

    @NonNull
    @Override
    protected NotificationCompat.Builder onExtendBuilder(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @NonNull NotificationArguments arguments) {
        // getExtra returns null for keys absent from the push, and such nulls are passed on to
        // getStoryIntent unchanged.
        PushMessage message = arguments.getMessage();
        // The notification id is the request code, so each push keeps its own tap intent.
        return builder
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentIntent(NotificationUtils.getStoryIntent(
                        context,
                        arguments.getNotificationId(),
                        message.getExtra(NotificationUtils.KEY_UA_STORY_ID),
                        message.getExtra(NotificationUtils.KEY_UA_NOTIFICATION_ID),
                        message.getAlert(),
                        message.getExtra(NotificationUtils.KEY_UA_CATEGORY),
                        message.getExtra(NotificationUtils.KEY_UA_CONTENT_AREA),
                        message.getExtra(NotificationUtils.KEY_UA_CONTENT_TYPE),
                        message.getExtra(NotificationUtils.KEY_UA_CONTEXT)));
    }
}
