// Stand-in for Urban Airship 14.x (urbanairship-core, not served):
// com.urbanairship.push.notifications.NotificationResult.
package com.urbanairship.push.notifications;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A provider's answer: a notification to post, or none (cancel). */
public class NotificationResult {
    @Nullable private final Notification notification;

    private NotificationResult(@Nullable Notification notification) {
        this.notification = notification;
    }

    @NonNull
    public static NotificationResult notification(@NonNull Notification notification) {
        return new NotificationResult(notification);
    }

    @NonNull
    public static NotificationResult cancel() {
        return new NotificationResult(null);
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }
}
