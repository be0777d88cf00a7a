/*
 * Checks only length and tolerates null, so a string of spaces counts as not empty.
 */
package ca.cyletra.android.utils;

import androidx.annotation.Nullable;

/**
 * Text helpers.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Returns true if the string is null or 0-length.
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
