/*
 * Moves playback of a video from one activity to a Cast receiver. The constructor registers for
 * the activity's lifecycle. When the Cast API is available, it also reads the shared cast context
 * and the current session, and it builds a session listener that onResume adds and onPause
 * removes. When a session connects while a video item is set, the item is loaded on the receiver,
 * local playback through PlayerManager is destroyed and the activity finishes.
 */
package ca.cyletra.android.player.utils;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ca.cyletra.android.cast.CastExpandedControlsActivity;
import ca.cyletra.android.cast.CastSessionListener;
import ca.cyletra.android.cast.CbcCastUtils;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.utils.CbcTracking;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class MediaCastController implements DefaultLifecycleObserver {

    private AppCompatActivity appCompatActivity;
    private CastContext castContext;
    private CastSession castSession;

    private SessionManagerListener<CastSession> sessionSessionManagerListener;

    private MediaItem mediaItem;
    private MediaLoadOptions mediaLoadOptions;

    public MediaCastController(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        appCompatActivity.getLifecycle().addObserver(this);

        // Without the Cast API, castContext stays null, so onResume and onPause return early, no
        // listener exists and canCastItem always returns false.
        if (CbcCastUtils.isCastApiAvailable(appCompatActivity)) {
            initializeCast();
        }
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public boolean canCastItem(MediaItem mediaItem) {
        // Because of the short-circuit, mediaItem is only dereferenced when a session is
        // connected.
        return castSession != null && castSession.isConnected() && mediaItem.isVideo();
    }

    public void initializeCast() {

        castContext = CastContext.getSharedInstance(appCompatActivity);
        // May be null when no session is active; the listener fills it in when a session connects.
        castSession = castContext.getSessionManager().getCurrentCastSession();
        mediaLoadOptions = new MediaLoadOptions.Builder().setAutoplay(true).build();
        setupCastListener();
    }

    private void setupCastListener() {

        sessionSessionManagerListener = new CastSessionListener() {
            @Override
            public void onApplicationConnected(CastSession castSession) {

                MediaCastController.this.castSession = castSession;

                // With no video to send, only the options menu is rebuilt to reflect the new
                // session state.
                if (mediaItem == null || !mediaItem.isVideo()) {
                    appCompatActivity.supportInvalidateOptionsMenu();
                    return;
                }

                loadRemoteMedia(CbcCastUtils.buildMediaInfo(mediaItem), mediaLoadOptions, castSession);

                // The activity closes once the load is issued, since playback continues on the
                // receiver.
                appCompatActivity.finish();
            }

            @Override
            public void onApplicationDisconnected() {
                appCompatActivity.supportInvalidateOptionsMenu();
            }
        };
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (castContext == null) {
            return;
        }
        castContext.getSessionManager().addSessionManagerListener(sessionSessionManagerListener, CastSession.class);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (castContext == null) {
            return;
        }
        castContext.getSessionManager().removeSessionManagerListener(sessionSessionManagerListener, CastSession.class);
    }

    /**
     * Uses the stored autoplay options. Both paths that set castSession also set mediaLoadOptions,
     * so the options are non-null here.
     */
    public void loadRemoteMedia(MediaInfo mediaInfo) {
        if (castSession == null) {
            return;
        }

        loadRemoteMedia(mediaInfo, mediaLoadOptions, castSession);
    }

    private void loadRemoteMedia(MediaInfo mediaInfo, MediaLoadOptions mediaLoadOptions, CastSession castSession) {
        if (castSession == null) {
            return;
        }

        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();

        if (remoteMediaClient == null) {
            return;
        }

        // Runs once: on the first status update it tracks the cast, opens the expanded controls
        // and unregisters itself, so later updates do nothing here.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                super.onStatusUpdated();

                CbcTracking.trackCast(appCompatActivity, mediaInfo);

                Intent intent = new Intent(appCompatActivity, CastExpandedControlsActivity.class);
                appCompatActivity.startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });

        remoteMediaClient.load(mediaInfo, mediaLoadOptions);

        //stop local playback
        PlayerManager playerManager = PlayerManager.getInstance(appCompatActivity);
        // The local player is destroyed right after the load is issued, without waiting for the
        // receiver to report its status.
        playerManager.destroy();
    }
}
