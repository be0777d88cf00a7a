package ca.cyletra.android.utils;

import android.net.Uri;

import java.util.Set;

/**
 * A bunch of additional {@link Uri} utilities.
 */
public class UriUtils {

    /**
     * Takes a previous {@code uri} and replaces the query parameter {@code key} if found.
     *
     * Used to replace existing parameter values from Uri.
     *
     * @param uri the uri to modify
     * @param key the query parameter to replace
     * @param newValue the new value
     * @return a new instance of the uri with the parameter modified
     */
    public static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        // Only parameters already present are rewritten. If key is absent, it is not added.
        final Set<String> queryParameters = uri.getQueryParameterNames();
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (String queryParameter : queryParameters) {
            // getQueryParameter returns only the first value, so repeated parameters collapse to
            // one each.
            String oldValue = queryParameter.equals(key) ? newValue : uri.getQueryParameter(queryParameter);
            newUri.appendQueryParameter(queryParameter, oldValue);
        }
        return newUri.build();
    }

    /**
     * Takes a previous uri and removes the query parameters.
     * @param uri the uri to strip
     * @return a new instance of the uri without parameters
     */
    public static Uri removeParameters(Uri uri) {
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        return newUri.build();
    }
}
