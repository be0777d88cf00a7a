package ca.cyletra.android.sports.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.notifications.AirshipNotificationProvider;

/**
 * The app's push notification provider, installed on the Airship PushManager at start-up. It
 * builds notifications the way the Airship default provider does, from the take-off options.
 */
public class CbcNotificationProvider extends AirshipNotificationProvider {

    public CbcNotificationProvider(@NonNull Context context, @NonNull AirshipConfigOptions configOptions) {
        super(context, configOptions);
    }
}
