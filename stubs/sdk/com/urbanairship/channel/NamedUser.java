// Stand-in for Urban Airship 14.x (urbanairship-core, not served): com.urbanairship.channel.NamedUser.
package com.urbanairship.channel;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The user id the channel is associated with, kept in the preferences it is given. */
public class NamedUser {
    private static final String NAMED_USER_ID_KEY = "com.urbanairship.nameduser.NAMED_USER_ID_KEY";

    private final SharedPreferences preferences;

    public NamedUser(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setId(@Nullable String id) {
        // Stored on the device only; Airship would also associate this id on its servers.
        preferences.edit().putString(NAMED_USER_ID_KEY, id).apply();
    }
}
