/*
 * Fixed set of two media actions: maximize and close.
 */
package ca.cyletra.android.player.utils;

public enum MediaAction {
    MAXIMIZE,
    CLOSE
}
