// Stand-in for Urban Airship 14.x (urbanairship-core, not served): com.urbanairship.push.PushMessage.
package com.urbanairship.push;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An incoming push: the alert and the extras the sender put in its bundle. */
public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_NOTIFICATION_TAG = "com.urbanairship.notification_tag";

    private final Bundle pushBundle;

    public PushMessage(@NonNull Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    @Nullable
    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    @Nullable
    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    @Nullable
    public String getNotificationTag() {
        return pushBundle.getString(EXTRA_NOTIFICATION_TAG);
    }

    @Nullable
    public String getExtra(@NonNull String key) {
        return pushBundle.getString(key);
    }
}
