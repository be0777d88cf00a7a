// Stand-in for Urban Airship 14.x (urbanairship-core, not served): com.urbanairship.push.PushManager.
package com.urbanairship.push;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.push.notifications.NotificationProvider;

/** The push settings: both enabled flags are kept in the preferences it is given. */
public class PushManager {
    private static final String PUSH_ENABLED_KEY = "com.urbanairship.push.PUSH_ENABLED";
    private static final String USER_NOTIFICATIONS_ENABLED_KEY = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED";

    private final SharedPreferences preferences;
    @Nullable private NotificationProvider notificationProvider;

    public PushManager(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setNotificationProvider(@Nullable NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    /** The provider that builds the notifications of incoming pushes. */
    @Nullable
    public NotificationProvider getNotificationProvider() {
        // Null until a provider is set, unlike Airship, whose default provider is an
        // AirshipNotificationProvider.
        return notificationProvider;
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean(PUSH_ENABLED_KEY, true);
    }

    public void setPushEnabled(boolean enabled) {
        // Only stored; Airship would also update the channel's registration.
        preferences.edit().putBoolean(PUSH_ENABLED_KEY, enabled).apply();
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean(USER_NOTIFICATIONS_ENABLED_KEY, false);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(USER_NOTIFICATIONS_ENABLED_KEY, enabled).apply();
    }
}
