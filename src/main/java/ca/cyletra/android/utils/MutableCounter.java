/*
 * Base for counters that can be advanced. It passes its SharedPreferences up to Counter, and each
 * subclass supplies how updateCount adds one.
 */
package ca.cyletra.android.utils;

import android.content.SharedPreferences;

/**
 * A {@link Counter} that can also be moved on by one.
 */
public abstract class MutableCounter extends Counter {

    public MutableCounter(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    /**
     * Adds one to the count and returns the new count.
     */
    public abstract long updateCount();
}
