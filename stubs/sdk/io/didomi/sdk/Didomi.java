// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served): io.didomi.sdk.Didomi.
package io.didomi.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.models.CurrentUserStatus;

/**
 * The consent SDK. The stand-in has no notice to load, so it acts as for a user no regulation
 * applies to: initialization makes it ready, the user status has no purposes or vendors, and
 * there is no consent to collect, show or pass on to web views.
 */
public final class Didomi {
    private static final Didomi INSTANCE = new Didomi();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final List<DidomiCallable> errorCallbacks = new ArrayList<>();
    private final List<EventListener> eventListeners = new ArrayList<>();

    private volatile boolean ready;
    @Nullable private String userId;
    @Nullable private String organizationUserId;

    private Didomi() {
    }

    @NonNull
    public static Didomi getInstance() {
        return INSTANCE;
    }

    public void initialize(@NonNull Application application, @NonNull DidomiInitializeParameters parameters) {
        List<DidomiCallable> callbacks;
        synchronized (this) {
            if (userId == null) {
                userId = UUID.randomUUID().toString();
            }
            // Ready at once, without reading the parameters or loading a notice; the SDK loads its
            // configuration asynchronously first.
            ready = true;
            callbacks = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            errorCallbacks.clear();
        }
        for (DidomiCallable callback : callbacks) {
            runOnMain(callback);
        }
    }

    /** Calls back once the SDK is ready, at once if it already is. */
    public void onReady(@NonNull DidomiCallable callback) {
        synchronized (this) {
            if (!ready) {
                readyCallbacks.add(callback);
                return;
            }
        }
        runOnMain(callback);
    }

    /** Calls back if initialization fails. */
    public synchronized void onError(@NonNull DidomiCallable callback) {
        // Error callbacks are kept until initialize clears them and are never called here; the SDK
        // calls them when initialization fails.
        if (!ready) {
            errorCallbacks.add(callback);
        }
    }

    /**
     * Listeners are kept but never sent an event in this stub, unlike the SDK, which notifies them
     * of events such as consent changes.
     */
    public synchronized void addEventListener(@NonNull EventListener listener) {
        eventListeners.add(listener);
    }

    public boolean isReady() {
        return ready;
    }

    @NonNull
    public CurrentUserStatus getCurrentUserStatus() throws DidomiNotReadyException {
        checkReady();
        return new CurrentUserStatus(Collections.emptyMap(), Collections.emptyMap(), userId, "", "", Regulation.NONE);
    }

    /** The script that passes the consent on to a web view; there is no consent to pass on. */
    @Nullable
    public String getJavaScriptForWebView() throws DidomiNotReadyException {
        checkReady();
        return null;
    }

    /** The query string that passes the consent on to a web page; there is no consent to pass on. */
    @Nullable
    public String getQueryStringForWebView() throws DidomiNotReadyException {
        checkReady();
        return null;
    }

    public synchronized void setUser(@NonNull String organizationUserId) {
        this.organizationUserId = organizationUserId;
    }

    /**
     * The activity is ignored here; the SDK uses it to show the notice if the new user must be
     * asked for consent.
     */
    public synchronized void setUser(@NonNull String organizationUserId, @Nullable FragmentActivity activity) {
        this.organizationUserId = organizationUserId;
    }

    public synchronized void clearUser() {
        organizationUserId = null;
    }

    /** Shows the consent notice if consent is to be collected; it never is here. */
    public void setupUI(@Nullable FragmentActivity activity) {
    }

    /** Shows the preferences screen; with no purposes and no vendors there is nothing to show. */
    public void showPreferences(@Nullable FragmentActivity activity, @Nullable String view) {
    }

    /** Clears the stored consent; none is stored. */
    public void reset() {
    }

    /**
     * Disables every purpose and vendor, and tells whether that changed the consent. With none to
     * disable it never does, so no consent-changed event is sent.
     */
    public boolean setUserDisagreeToAll() throws DidomiNotReadyException {
        checkReady();
        return false;
    }

    /** Whether the user is to be asked for consent; no regulation applies, so never. */
    public boolean shouldUserStatusBeCollected() {
        return false;
    }

    /** A vendor of the notice by id; the notice has no vendors. */
    @Nullable
    public Vendor getVendor(@NonNull String vendorId) throws DidomiNotReadyException {
        checkReady();
        return null;
    }

    private void checkReady() throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
    }

    private void runOnMain(DidomiCallable callback) {
        mainHandler.post(() -> {
            try {
                callback.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
