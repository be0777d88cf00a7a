/*
 * Refreshes the stored content for one item. A content URI carrying a type and an id triggers a
 * fetch through the GqlRepository taken from Koin. The returned rows are then written through the
 * ContentResolver into a directory URI that resolveProvider picks from the type. processUpdate
 * does all of this on the calling thread and returns a boolean. processUpdateAsync gives a lambda
 * to getFeed and, once the rows are written, calls a CallbackWithResult carried in the extras.
 * Both paths delete the existing rows first unless the extras turn flushing off.
 */
package ca.cyletra.android.data.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.os.BundleCompat;

import ca.cyletra.android.data.callbacks.CallbackWithResult;
import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.contract.PhotoGalleryContract;
import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.data.handler.GqlRepository;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.logging.Logger;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class PolopolyHelper extends BaseHelper {

    private final static String TAG = "PolopolyHelper";

    private static final Logger logger = KoinJavaComponent.get(Logger.class);


    /**
     * Appends the type and then the id as two path segments. getPathType and getId read them back
     * at indices 1 and 2, so the base URI must carry exactly one path segment of its own for the
     * two sides to agree.
     */
    public static Uri buildDataUri(String pathType, String polopolyId) {
        return Constants.CONTENT_URI_POLOPOLYHELPER.buildUpon().appendPath(pathType).appendPath(polopolyId).build();
    }

    public PolopolyHelper(final Context context) {
        super(context);
    }


    /**
     * List.get throws IndexOutOfBoundsException when the URI has too few path segments; no check
     * is made first.
     */
    public static String getPathType(Uri uri) {
        // [1] - Type
        return uri.getPathSegments().get(1);
    }

    public static String getId(Uri uri) {
        // [2] - Id
        return uri.getPathSegments().get(2);
    }


    @Override
    public boolean processUpdate(final Uri uri, final Bundle extras) {
        LogUtils.LOGI(TAG, "processUpdate(..) with uri: " + uri.toString() + " and extras: " + extras.toString());

        boolean asyncResult = false;
        // Flushing defaults to true, so a caller that leaves out key_cache_flush replaces the rows
        // instead of adding to them.
        final boolean cacheFlush = extras.getBoolean("key_cache_flush", true);
        final String id = getId(uri);

        try {
            ArrayList<ContentValues> list = ((GqlRepository) KoinJavaComponent.get(GqlRepository.class)).parse(null, id);
            if (list == null) {
                logger.e(TAG, "Failed to fetch story " + id, new Throwable("Failed to fetch content of " + id));
                return false;
            }
            LogUtils.LOGV(TAG, "ContentValues = " + list);
            // The fetch has already run by this point. An unknown type still returns false without
            // touching the provider.
            Uri dirUri = resolveProvider(uri);
            if (dirUri == null) {
                logger.e(TAG, "Failed to process story " + id, new Throwable("Failed to process content of " + id));
                return asyncResult;
            }
            ContentResolver resolver = mContext.getContentResolver();
            // The delete must run before the insert, because a null selection removes every row
            // under dirUri and would otherwise wipe the fresh rows too.
            if (cacheFlush) {
                // Trash the current stories
                int rowsDeleted = resolver.delete(dirUri, null, null);
                LogUtils.LOGI(TAG, "Deleted " + rowsDeleted + " rows");
            }

            int rowsInserted = resolver.bulkInsert(dirUri, list.toArray(new ContentValues[0]));
            LogUtils.LOGI(TAG, "Inserted " + rowsInserted + " rows");
            list.clear();
            asyncResult = true;
        } catch (Exception e) {
            String msg = "Unable to open download and parse from polopoly: . Error:" + e.getMessage();
            logger.e(TAG, msg);
        }

        return asyncResult;
    }

    /**
     * page, ticker and promocollection all map to the same lineup URI for the id. Any other string
     * leaves dirUri null, and both callers treat that as failure.
     */
    private Uri resolveProvider(final Uri uri) {

        final String type = getPathType(uri);
        final String id = getId(uri);
        Uri dirUri = null;
        switch (type) {
            case "page":
            case "ticker":
            case "promocollection":
                dirUri = LineupContract.Lineup.buildLineupUri(id);
                break;
            case "photogallery":
                dirUri = PhotoGalleryContract.PhotoGallery.buildGalleryUri(id);
                break;
            case "story":
                dirUri = StoryContract.Story.buildStoryUri(id);
                break;
        }
        return dirUri;
    }

    @Override
    public void processUpdateAsync(final Uri uri, final Bundle extras) {
        LogUtils.LOGI(TAG, "processUpdateAsync(..) with uri: " + uri + " and extras: " + extras);

        final boolean cacheFlush = extras.getBoolean("key_cache_flush", true);
        final String id = getId(uri);


        try {
            ((GqlRepository) KoinJavaComponent.get(GqlRepository.class)).getFeed(id, (list) -> {
                logger.d(TAG, "Returning callback -> current Thread Name: " + Thread.currentThread().getName());
                // The callback is not called on this path or on the unknown-type path, so a caller
                // waiting on it hears only about success.
                if (list == null) {
                    logger.e(TAG, "Failed to fetch story " + id, new Throwable("Failed to fetch content of " + id));
                    return;
                }
                LogUtils.LOGV(TAG, "ContentValues = " + list);
                Uri dirUri = resolveProvider(uri);
                if (dirUri != null) {
                    ContentResolver resolver = mContext.getContentResolver();
                    if (cacheFlush) {
                        // Trash the current stories
                        int rowsDeleted = resolver.delete(dirUri, null, null);
                        LogUtils.LOGI(TAG, "Deleted " + rowsDeleted + " rows");
                    }

                    int rowsInserted = resolver.bulkInsert(dirUri, list.toArray(new ContentValues[0]));
                    LogUtils.LOGI(TAG, "Inserted " + rowsInserted + " rows");
                    CallbackWithResult callback = null;
                    // API 33 and above has the typed Bundle.getParcelable; BundleCompat gives the
                    // same typed lookup on older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        callback = extras.getParcelable("key_callback", CallbackWithResult.class);
                    } else {
                        callback = BundleCompat.getParcelable(extras, "key_callback", CallbackWithResult.class);
                    }
                    // The callback is optional and is only ever called with true.
                    if (callback != null) {
                        LogUtils.LOGI(TAG, "calling the extras callback with: success");
                        callback.call(true);
                    }
                    list.clear();
                } else {
                    logger.e(TAG, "Failed to process story " + id, new Throwable("Failed to process content of " + id));
                }
            });
        } catch (Exception e) {
            String msg = "Unable to open download and parse from polopoly: . Error:" + e.getMessage();
            logger.e(TAG, msg);
        }

    }


}
