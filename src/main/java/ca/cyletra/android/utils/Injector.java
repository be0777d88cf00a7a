/*
 * Static factory that hands out default shared preferences and the counters built on them.
 * Overloads taking a Context resolve the default preferences and then delegate to the
 * SharedPreferences overloads.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Injector {

    private Injector() {
        // Throwing here also blocks instantiation through reflection.
        throw new RuntimeException("Nope!");
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SessionCounter provideSessionCounter(Context context) {
        // The Context overloads all build on the default preferences, so these counters share one
        // preference store.
        return provideSessionCounter(provideSharedPreferences(context));
    }

    public static SessionCounter provideInterstialAdSessionCounter(Context context) {
        // Unlike the other counters, this one uses a separate private preference file named
        // "admanager".
        return new SessionCounter(context.getSharedPreferences("admanager", Context.MODE_PRIVATE));
    }

    public static SessionCounter provideSessionCounter(SharedPreferences sharedPreferences) {
        return new SessionCounter(sharedPreferences);
    }

    public static StoriesReadCounter provideStoriesReadCounter(Context context) {
        return provideStoriesReadCounter(provideSharedPreferences(context));
    }

    public static StoriesReadCounter provideStoriesReadCounter(SharedPreferences sharedPreferences) {
        return new StoriesReadCounter(sharedPreferences);
    }

    public static StoriesInSessionReadCounter provideSessionStoriesCounter(Context context) {
        SharedPreferences sharedPreferences = provideSharedPreferences(context);
        return new StoriesInSessionReadCounter(sharedPreferences);
    }
}
