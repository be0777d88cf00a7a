// Stand-in for Urban Airship 14.x (urbanairship-core, not served): com.urbanairship.channel.AirshipChannel.
package com.urbanairship.channel;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/** The device's channel: its tags are kept in the preferences it is given. */
public class AirshipChannel {
    private static final String TAGS_KEY = "com.urbanairship.push.TAGS";

    private final SharedPreferences preferences;

    public AirshipChannel(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The tags the channel holds now. */
    @NonNull
    public synchronized Set<String> getTags() {
        return new HashSet<>(preferences.getStringSet(TAGS_KEY, new HashSet<>()));
    }

    @NonNull
    public TagEditor editTags() {
        return new TagEditor() {
            @Override
            protected void onApply(@NonNull Set<String> tagsToAdd, @NonNull Set<String> tagsToRemove) {
                synchronized (AirshipChannel.this) {
                    Set<String> tags = new HashSet<>(preferences.getStringSet(TAGS_KEY, new HashSet<>()));
                    tags.addAll(tagsToAdd);
                    tags.removeAll(tagsToRemove);
                    // Saved on the device only, unlike Airship, which also sends tag changes to
                    // its servers.
                    preferences.edit().putStringSet(TAGS_KEY, tags).apply();
                }
            }
        };
    }
}
