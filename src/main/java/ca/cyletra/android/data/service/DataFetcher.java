/*
 * Runs content-update requests, each described by a Bundle that holds a data URI under
 * key_data_uri. fetchDataSerially runs handleBundle on one dedicated thread, so requests run one
 * at a time in the order they were queued. handleBundle adds a result callback to the bundle and
 * calls processPendingUpdate inside the fetching flag. processPendingUpdate matches the URI to
 * pick a helper and passes it the URI and extras. The callback reports the result as a local
 * broadcast. IS_FETCHING is static, so every instance shares it.
 */
package ca.cyletra.android.data.service;

import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.core.os.BundleCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.cyletra.android.data.callbacks.CallbackWithResult;
import ca.cyletra.android.data.helper.AggregateContentHelper;
import ca.cyletra.android.data.helper.BaseHelper;
import ca.cyletra.android.data.helper.ItemHelper;
import ca.cyletra.android.data.helper.MpxHelper;
import ca.cyletra.android.data.helper.PolopolyHelper;
import ca.cyletra.android.data.helper.StoryHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Executors;

import static ca.cyletra.android.utils.LogUtils.LOGD;
import static ca.cyletra.android.utils.LogUtils.LOGE;
import static ca.cyletra.android.utils.LogUtils.LOGI;

/**
 * Constraints to this type of content processing:
 *      1) One update processor should run at a time, and updates should be queued up
 */

public class DataFetcher {

    private static final String TAG = "DataFetcher";

    /**
     * Set and cleared only around processPendingUpdate in handleBundle and read through
     * isFetching; it is true only while that call is running on the fetch thread.
     */
    private static boolean IS_FETCHING;

    /**
     * These are match codes that sUriMatcher returns and routeUpdate switches on; they only need
     * to be distinct.
     */
    private static final int AGGREGATE_CONTENT = 10;
    private static final int POLOPOLY = 20;
    private static final int ITEM = 50;
    private static final int STORY = 60;
    private static final int MPX = 70;

    /**
     * The NO_MATCH root makes any unregistered URI return NO_MATCH, which sends routeUpdate to its
     * throwing default branch.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * A single-thread executor means a second request waits until the first handleBundle returns;
     * this scheduler is the one thread behind fetchDataSerially.
     */
    private static final Scheduler DEDICATED_SCHEDULER =
            Schedulers.from(Executors.newSingleThreadExecutor());

    private final Context appContext;

    static {
        // A UriMatcher "*" matches exactly one path segment, so aggregate-content is registered
        // for every depth from 2 to 15 segments. For example, aggregate-content/a/b/c matches the
        // three-star pattern, while aggregate-content with one segment, or with 16, matches none
        // and throws in routeUpdate.
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "aggregate-content/*/*/*/*/*/*/*/*/*/*/*/*/*/*/*",
                AGGREGATE_CONTENT);
        // The other routes have fixed depths: polopoly and mpx take exactly two segments, and item
        // and story take exactly one.
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "polopoly/*/*",
                POLOPOLY);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "item/*",
                ITEM);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "story/*",
                STORY);
        sUriMatcher.addURI("ca.cyletra.android.data.service.data",
                "mpx/*/*",
                MPX);
    }

    public DataFetcher(@NonNull Context context) {
        // Only the application context is kept, so a fetcher held by a ViewModel does not keep the
        // passed Activity or Service context alive.
        appContext = context.getApplicationContext();
    }

    /**
     * This changes the caller's bundle by storing the callback under key_callback, which
     * processPendingUpdate reads back on failure. The callback reads the toast strings from the
     * same bundle at the time it is called.
     */
    public void handleBundle(@NonNull Bundle bundle) {

        // Callback that broadcasts the result of the update to the receiver.
        bundle.putParcelable("key_callback", new CallbackWithResult() {
            @Override
            public void call(boolean success) {

                LOGI(TAG, "onHandleIntent(...) success=" + success + "|| extras=" + bundle);

                // The toast extra is added only when the bundle has a string for the matching
                // outcome, so receivers must allow extra_toast to be missing.
                Intent intent = new Intent("ca.cyletra.android.sports.data.RECEIVER");
                intent.putExtra("extra_success", success);
                final String toast = success
                        ? bundle.getString("key_toast_success")
                        : bundle.getString("key_toast_fail");

                if (toast != null) {
                    intent.putExtra("extra_toast", toast);
                }

                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });

        // The flag is set before processing and cleared after it returns. Processing runs on the
        // calling thread, so it is cleared only when that call ends.
        setIsFetching();
        processPendingUpdate(bundle);
        setStoppedFetching();
    }

    protected void processPendingUpdate(@NonNull Bundle extras) {

        LOGI(TAG,"processPendingUpdate(...)");

        // routeUpdate throws UnsupportedOperationException for a URI that matches no pattern. That
        // exception is not caught here, so it leaves handleBundle, and under fetchDataSerially it
        // reaches onError.
        Uri dataUri = Uri.parse(extras.getString("key_data_uri"));
        BaseHelper helper = routeUpdate(dataUri);

        try {
            // Only IOException is handled. In that case the callback stored by handleBundle is
            // looked up and called with false, which broadcasts extra_success=false and, if
            // present, key_toast_fail.
            helper.processUpdateAsync(dataUri, extras);
        } catch (IOException backgroundProcessingError) {
            // Report the failure through the callback stored in the extras
            CallbackWithResult callback;
            // From API 33 the typed Bundle.getParcelable is used; older versions go through
            // BundleCompat, which gives the same typed lookup.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                callback = extras.getParcelable("key_callback", CallbackWithResult.class);
            } else {
                callback = BundleCompat.getParcelable(extras, "key_callback", CallbackWithResult.class);
            }

            if (callback != null) {
                LOGI(TAG, "calling the extras callback with: " + "success" );
                callback.call(false);
            }
        }
    }

    private BaseHelper routeUpdate(@NonNull Uri uri) {

        // A new helper is built on every call. Only ItemHelper also receives this fetcher.
        BaseHelper helper;
        final int match = sUriMatcher.match(uri);

        switch (match) {
            case AGGREGATE_CONTENT:
                helper = new AggregateContentHelper(appContext);
                break;
            case POLOPOLY:
                helper = new PolopolyHelper(appContext);
                break;
            case MPX:
                helper = new MpxHelper(appContext);
                break;
            case STORY:
                helper = new StoryHelper(appContext);
                break;
            case ITEM:
                helper = new ItemHelper(appContext, this);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return helper;
    }

    private static void setIsFetching() {
        IS_FETCHING = true;
    }

    private static void setStoppedFetching() {
        IS_FETCHING = false;
    }

    public static boolean isFetching() {
        return IS_FETCHING;
    }

    // Requests run one at a time on a dedicated single-thread scheduler; the caller's
    // composite disposable controls their lifetime.
    public static void fetchDataSerially(final Bundle bundle,
                                         final DataFetcher dataFetcher,
                                         final CompositeDisposable compositeDisposable) {

        // fromAction runs handleBundle on DEDICATED_SCHEDULER, and any exception it throws is
        // delivered to onError, which only logs it. The Disposable goes into the caller's
        // composite, so clearing it cancels requests still waiting in the queue and drops their
        // callbacks.
        Completable.fromAction(() -> dataFetcher.handleBundle(bundle))
                .subscribeOn(DEDICATED_SCHEDULER)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {
                        LOGD(TAG, "Completed handling data for: " + bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOGE(TAG, "Failed to fetch content: " + e.getMessage());
                    }
                });
    }
}
