/*
 * Maps error type keys to localized messages and classifies failures by walking an exception's
 * cause chain. Message lookup uses the application-wide context from CbcApplication. Every
 * exception check funnels through one private loop that tests a predicate against the error and
 * then each cause in turn, so a match nested deep inside wrapper exceptions still counts.
 */
package ca.cyletra.android.utils;

import android.content.Context;

import androidx.media3.datasource.HttpDataSource;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;

public class ErrorUtils {
    public static final String ERROR_TYPE_NO_REGIONS = "error_no_regions";
    public static final String ERROR_TYPE_SAVE_SETTINGS = "error_save_settings";
    public static final String ERROR_TYPE_NO_INTERNET_CONNECTION = "error_internet_connectivity";
    public static final String ERROR_TYPE_API_ERROR_CODE = "error_api_error_code";
    public static final String ERROR_TYPE_API_NO_ITEMS = "error_api_no_items";
    public static final String ERROR_TYPE_INVALID_JSON = "error_invalid_json";
    public static final String ERROR_TYPE_GENERIC = "error_generic";
    public static final String ERROR_TYPE_VIDEO = "error_video";
    public static final String ERROR_TYPE_SHARE = "error_share";
    public static final String ERROR_TYPE_SAVE_ITEM = "error_save_item";
    public static final String ERROR_TYPE_CAST = "error_cast";

    /**
     * Any key not listed here yields an empty string. A null key throws NullPointerException,
     * because a switch on a String dereferences it. ERROR_TYPE_GENERIC maps to the check-wifi
     * message rather than a plainly generic one.
     */
    public static String getErrorMessage(String errorType) {
        Context context = CbcApplication.getContext();
        switch (errorType) {
            case ERROR_TYPE_NO_REGIONS:
                return context.getString(R.string.error_no_regions);
            case ERROR_TYPE_GENERIC:
                return context.getString(R.string.error_generic_check_wifi);
            case ERROR_TYPE_SAVE_SETTINGS:
                return context.getString(R.string.error_save_settings);
            case ERROR_TYPE_API_ERROR_CODE:
                return context.getString(R.string.error_api_error_code);
            case ERROR_TYPE_API_NO_ITEMS:
                return context.getString(R.string.error_api_no_items);
            case ERROR_TYPE_NO_INTERNET_CONNECTION:
                return context.getString(R.string.error_internet_connectivity);
            case ERROR_TYPE_INVALID_JSON:
                return context.getString(R.string.error_invalid_json);
            case ERROR_TYPE_VIDEO:
                return context.getString(R.string.error_video);
            case ERROR_TYPE_SHARE:
                return context.getString(R.string.error_share);
            case ERROR_TYPE_SAVE_ITEM:
                return context.getString(R.string.error_save_item);
            case ERROR_TYPE_CAST:
                return context.getString(R.string.error_cast);
            default:
                return "";
        }

    }

    /**
     * An error counts as recoverable unless a forbidden response appears anywhere in its cause
     * chain. A null error is recoverable, since the chain walk finds nothing.
     */
    public static boolean isRecoverable(final Throwable error) {
        return !is403Error(error);
    }

    public static boolean is403Error(Throwable e) {
        // Matches only a media HttpDataSource response-code exception whose code equals
        // Constants.RESPONSE_CODE_FORBIDDEN. Other HTTP failure codes do not match.
        return isSpecificExceptionInternal(e, theThrowable -> theThrowable instanceof HttpDataSource.InvalidResponseCodeException &&
                ((HttpDataSource.InvalidResponseCodeException) theThrowable).responseCode == Constants.RESPONSE_CODE_FORBIDDEN);
    }

    public static boolean isArrayIndexOutOfBoundsException(Throwable e) {
        return isSpecificException(e, ArrayIndexOutOfBoundsException.class);
    }

    public static <T extends Throwable> boolean isSpecificException(Throwable error, final Class<T> clazz) {
        // isAssignableFrom lets subclasses of clazz match too. For example, passing
        // RuntimeException.class also matches a wrapped ArrayIndexOutOfBoundsException.
        return isSpecificExceptionInternal(error, theThrowable -> clazz.isAssignableFrom(theThrowable.getClass()));
    }

    private static boolean isSpecificExceptionInternal(Throwable error, final Predicate<Throwable> predicate) {
        // walks the cause chain until the predicate matches
        Throwable currentError = error;
        // The loop stops at the first match or when getCause returns null. The error passed in is
        // tested before any of its causes.
        while (currentError != null) {
            if (predicate.test(currentError)) {
                return true;
            }
            currentError = currentError.getCause();
        }
        return false;
    }
}
