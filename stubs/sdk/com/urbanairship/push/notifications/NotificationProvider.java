// Stand-in for Urban Airship 14.x (urbanairship-core, not served):
// com.urbanairship.push.notifications.NotificationProvider.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.push.PushMessage;

/** Builds the notification of an incoming push. */
public interface NotificationProvider {
    String DEFAULT_NOTIFICATION_CHANNEL = "com.urbanairship.default";

    @NonNull
    NotificationArguments onCreateNotificationArguments(@NonNull Context context, @NonNull PushMessage message);

    @NonNull
    NotificationResult onCreateNotification(@NonNull Context context, @NonNull NotificationArguments arguments);
}
