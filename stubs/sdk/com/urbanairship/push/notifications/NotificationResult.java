// Stand-in for Urban Airship 14.x (urbanairship-core, not served):
// com.urbanairship.push.notifications.NotificationResult.
package com.urbanairship.push.notifications;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A provider's answer: a notification to post, or none (cancel). */
public class NotificationResult {
    public static final int OK = 0;
    public static final int CANCEL = 2;

    @Nullable private final Notification notification;
    private final int status;

    private NotificationResult(@Nullable Notification notification, int status) {
        this.notification = notification;
        this.status = status;
    }

    @NonNull
    public static NotificationResult notification(@NonNull Notification notification) {
        return new NotificationResult(notification, OK);
    }

    @NonNull
    public static NotificationResult cancel() {
        return new NotificationResult(null, CANCEL);
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    public int getStatus() {
        return status;
    }
}
