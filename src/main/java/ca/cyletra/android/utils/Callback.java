/*
 * Single no-argument hook that callers implement to be notified.
 */
package ca.cyletra.android.utils;

/**
 *  Callback interface.
 */

public interface Callback {

    void call();

}
