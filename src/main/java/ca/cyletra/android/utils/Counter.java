/*
 * Base for counters backed by SharedPreferences; each subclass defines how getCount reads its
 * value.
 */
package ca.cyletra.android.utils;

import android.content.SharedPreferences;

public abstract class Counter {

    protected final SharedPreferences sharedPreferences;

    public Counter(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public abstract long getCount();
}
