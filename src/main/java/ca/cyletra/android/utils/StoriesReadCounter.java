/*
 * Keeps a running count of stories read in SharedPreferences under "num_stories_read", starting
 * from 0 when nothing is stored.
 */
package ca.cyletra.android.utils;

import android.content.SharedPreferences;

public class StoriesReadCounter extends MutableCounter {


    public StoriesReadCounter(SharedPreferences sharedPreferences) {
        super(sharedPreferences);

    }

    @Override
    public long getCount() {
        return sharedPreferences.getLong("num_stories_read", 0);
    }

    @Override
    public long updateCount() {
        // The new value is stored and returned; for example, 3 stored becomes and returns 4, and
        // resetCount puts it back to 0.
        long npStoryRead = getCount() + 1;

        this.setNumStoriesRead(npStoryRead);

        return npStoryRead;
    }

    public long resetCount() {

        final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putLong("num_stories_read", 0).apply();

        return 0;
    }

    void setNumStoriesRead(long npStoryRead) {
        final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putLong("num_stories_read", npStoryRead).apply();


    }
}
