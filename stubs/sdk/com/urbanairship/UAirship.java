// Stand-in for Urban Airship 14.x (urbanairship-core, not served): com.urbanairship.UAirship.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

/**
 * The Airship instance. The stand-in keeps the push flags, the channel tags and the named user in
 * the app's preferences and sends nothing anywhere.
 */
public final class UAirship {

    /** Called on the main thread once take-off has completed. */
    public interface OnReadyCallback {
        void onAirshipReady(@NonNull UAirship airship);
    }

    private static final String PREFERENCES_NAME = "com.urbanairship.preferences";

    @Nullable private static volatile UAirship sharedAirship;

    private final PushManager pushManager;
    private final AirshipChannel channel;
    private final NamedUser namedUser;

    private UAirship(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        pushManager = new PushManager(preferences);
        channel = new AirshipChannel(preferences);
        namedUser = new NamedUser(preferences);
    }

    public static void takeOff(@NonNull Application application, @Nullable OnReadyCallback readyCallback) {
        // Each call builds and installs a new instance, unlike Airship, which ignores takeOff
        // after the first.
        final UAirship airship = new UAirship(application);
        sharedAirship = airship;
        if (readyCallback != null) {
            new Handler(Looper.getMainLooper()).post(() -> readyCallback.onAirshipReady(airship));
        }
    }

    @NonNull
    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    @NonNull
    public PushManager getPushManager() {
        return pushManager;
    }

    @NonNull
    public AirshipChannel getChannel() {
        return channel;
    }

    @NonNull
    public NamedUser getNamedUser() {
        return namedUser;
    }
}
