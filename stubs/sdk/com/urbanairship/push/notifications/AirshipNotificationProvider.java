// Stand-in for Urban Airship 14.x (urbanairship-core, not served):
// com.urbanairship.push.notifications.AirshipNotificationProvider.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.AirshipConfigOptions;

/** The default notification provider, the base of custom providers. */
public class AirshipNotificationProvider implements NotificationProvider {
    public AirshipNotificationProvider(@NonNull Context context, @NonNull AirshipConfigOptions configOptions) {
    }
}
