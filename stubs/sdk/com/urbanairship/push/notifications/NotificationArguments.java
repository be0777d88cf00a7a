// Stand-in for Urban Airship 14.x (urbanairship-core, not served):
// com.urbanairship.push.notifications.NotificationArguments.
package com.urbanairship.push.notifications;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.push.PushMessage;

/** What a notification is made from: the push, its notification id and tag and its channel. */
public class NotificationArguments {
    private final PushMessage message;
    private final int notificationId;
    @Nullable private final String notificationTag;
    @NonNull private final String notificationChannelId;

    private NotificationArguments(Builder builder) {
        message = builder.message;
        notificationId = builder.notificationId;
        notificationTag = builder.notificationTag;
        notificationChannelId = builder.notificationChannelId;
    }

    @NonNull
    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Nullable
    public String getNotificationTag() {
        return notificationTag;
    }

    @NonNull
    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    @NonNull
    public static Builder newBuilder(@NonNull PushMessage message) {
        return new Builder(message);
    }

    /**
     * This stub's builder has no long-running-task flag, unlike the library's, which offers
     * setRequiresLongRunningTask and getRequiresLongRunningTask on the built arguments.
     */
    public static class Builder {
        private final PushMessage message;
        private int notificationId;
        @Nullable private String notificationTag;
        @NonNull private String notificationChannelId = NotificationProvider.DEFAULT_NOTIFICATION_CHANNEL;

        private Builder(@NonNull PushMessage message) {
            this.message = message;
        }

        @NonNull
        public Builder setNotificationId(@Nullable String notificationTag, int notificationId) {
            this.notificationTag = notificationTag;
            this.notificationId = notificationId;
            return this;
        }

        @NonNull
        public Builder setNotificationChannelId(@NonNull String notificationChannelId) {
            this.notificationChannelId = notificationChannelId;
            return this;
        }

        @NonNull
        public NotificationArguments build() {
            return new NotificationArguments(this);
        }
    }
}
