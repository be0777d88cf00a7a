/*
 * Sends a tag and message straight to android.util.Log at debug, verbose, info or error level.
 * Nothing is filtered by build type, unlike the Logger implementations.
 */
package ca.cyletra.android.utils;

import android.util.Log;

/**
 * Static logcat helpers, for code that logs without a {@link ca.cyletra.logging.Logger}.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void LOGD(final String tag, String message) {
        Log.d(tag, message);
    }

    public static void LOGV(final String tag, String message) {
        Log.v(tag, message);
    }

    public static void LOGI(final String tag, String message) {
        Log.i(tag, message);
    }

    public static void LOGE(final String tag, String message) {
        Log.e(tag, message);
    }
}
