package ca.cyletra.android.player.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;
import androidx.palette.graphics.Palette;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.player.ui.MediaActivity;
import ca.cyletra.android.ui.ThemedContent;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.TextUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A service that displays a verbose notification during audio playback so the audio media can be controlled
 */
public class AudioPlayerService extends LifecycleService {

    /**
     * Fast Forward / Rewind time increment
     */
    public static final long FFWD_RWD_INCREMENT_MS = 10_000;

    /**
     * Intent key used for telling the service it needs to stop without destroying PlayerManager
     */
    private static final String KEY_STOP_SERVICE = "stop_service";
    /**
     * PlayerManager instance
     */
    private PlayerManager playerManager;

    /**
     * Notification manager for the playback notification
     */
    private PlayerNotificationManager playerNotificationManager;

    /**
     * Glide bitmap used for the notification. Cached here so we don't have to re download everytime
     * the notification is updated.
     */
    private Bitmap notificationIcon;

    /**
     * ThemedContent instance for providing different themes wrt CBC brands
     */
    private ThemedContent themedContent;

    /**
     * Channel where playback notification will be sent on
     */
    private static final String PLAYBACK_CHANNEL_ID = "audio_channel";

    /**
     * Id used for creating then updating the playback notification
     */
    private static final int NOTIFICATION_ID = 22136;

    private static final String TAG = AudioPlayerService.class.getSimpleName();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MediaItem mediaItem;

    /**
     * A flag for notifying this service that it should request PlayerManager to be destroyed.
     * Setting to false denotes that PlayerManager will not be destroyed so that instance can be used
     * elsewhere. In this case this service will notify PlayerManager that it
     * needs to resume listening to app lifecycle events
     */
    private boolean shouldDestroyPlayerManager = true;

    /**
     * Flag for determining if the service is being destroyed due to PlayerManager being destroyed
     * elsewhere, in which case it must not be destroyed again here.
     */
    private boolean hasAlreadyDestroyedPlayerManagerElsewhere;

    /**
     * Stop this service without destroying PlayerManager
     *
     * @param context context for creating the intent
     */
    public static void stopServiceButDontDestroyPlayerManager(@NonNull Context context) {
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.putExtra(KEY_STOP_SERVICE, true);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        themedContent = CbcApplication.getThemedContent(this);

        playerManager = PlayerManager.getInstance(this);
        mediaItem = playerManager.getMediaItem();

        // Create the media description adapter to provide the content shown in the notification
        PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {

            @Override
            public String getCurrentContentTitle(Player player) {
                return mediaItem.getTitle();
            }

            @Nullable
            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                Intent intent = new Intent(AudioPlayerService.this, MediaActivity.class);
                intent.putExtra("use_active_player", true);
                return PendingIntent.getActivity(AudioPlayerService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            @Nullable
            @Override
            public String getCurrentContentText(Player player) {
                return mediaItem.getDescription();
            }

            @Nullable
            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                // A non-empty disposable set means a download is in flight; this stops repeated
                // notification updates from starting duplicate loads.
                boolean isAlreadyExecuting = compositeDisposable.size() > 0;

                // The request starts only when no icon is cached and none is pending; until it
                // arrives, null is returned and the notification shows no large icon.
                if (notificationIcon == null && !isAlreadyExecuting) {
                    // We must download the image async and notify the Notification once its received. Glide
                    // loads the image, and the decoded bitmap gives the color palette for the notification background
                    Single.fromCallable(
                            GlideApp.with(AudioPlayerService.this)
                                    .asBitmap()
                                    .load(!TextUtils.isEmpty(mediaItem.getThumbnailUrl()) ? (Object) mediaItem.getThumbnailUrl() : (Object) Integer.valueOf(themedContent.getCurrentThemePlaceholderImage()))
                                    .submit()::get)
                            .doOnSuccess(notificationIcon -> {
                                // 2.) Store the icon as a variable so it is kept for the lifetime of this notification.
                                AudioPlayerService.this.notificationIcon = notificationIcon;

                                // 3.) Once stored as a variable, we notify Player so we can get the updated bitmap return
                                callback.onBitmap(AudioPlayerService.this.notificationIcon);
                            })
                            .map(bitmap -> Palette.from(bitmap)
                                    .generate())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<Palette>() {
                                // Adding the subscription marks the load as in flight and lets
                                // onDestroy cancel it.
                                @Override
                                public void onSubscribe(Disposable d) {
                                    compositeDisposable.add(d);
                                }

                                @Override
                                public void onSuccess(Palette palette) {
                                    // Set the notification's background to the one determined from the program's image
                                    playerNotificationManager.setColor(palette.getDominantColor(ContextCompat.getColor(AudioPlayerService.this, android.R.color.white)));

                                    // Use the colors in the notification
                                    playerNotificationManager.setColorized(true);

                                    // Clearing on success resets the in-flight check; on error
                                    // nothing is cleared, so no retry starts for the rest of this
                                    // service's life.
                                    compositeDisposable.clear();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.LOGE(TAG, e.toString());
                                }
                            });
                }

                // Return the cached icon, or null until it has been downloaded
                return notificationIcon;
            }
        };

        // Respond when we need to launch a foreground service
        PlayerNotificationManager.NotificationListener notificationListener = new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                // Show the play back active notification
                try {
                    // startForeground can throw when the app is not allowed to start a foreground
                    // service; the failure is logged so that playback is not interrupted by a
                    // crash.
                    startForeground(notificationId, notification);
                } catch (Exception e) {
                    LogUtils.LOGE(TAG, "cannot start foreground service: " + e.getMessage());
                }
            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                // Dismissing or cancelling the notification stops the service, and onDestroy then
                // decides whether PlayerManager is destroyed.
                stopSelf();
            }
        };

        // Create the notification manager and set it up with info such as channel, notification IDs, and description adapter
        PlayerNotificationManager.Builder builder = new PlayerNotificationManager.Builder(this, NOTIFICATION_ID, PLAYBACK_CHANNEL_ID)
                // set an id used to pull strings from app for the channel
                // name. This is the name visible to the user when the channel is being filtered
                .setChannelNameResourceId(R.string.audio_channel_name)
                // set the description adapter above
                .setMediaDescriptionAdapter(mediaDescriptionAdapter);

        builder.setNotificationListener(notificationListener);

        playerNotificationManager = builder.build();

        // Sets the small icon seen in the required status bar
        playerNotificationManager.setSmallIcon(R.drawable.ic_notification_small);
        // Disable next / previous actions
        playerNotificationManager.setUseNextAction(false);
        playerNotificationManager.setUsePreviousAction(false);
        // Set the player
        playerNotificationManager.setPlayer(playerManager.getPlayer());

        //Player might be destroyed from Activity and not by this service
        playerManager.getIsClosed().observe(this, isClosed -> {
            if (Boolean.TRUE.equals(isClosed)) {
                // Setting this flag before stopSelf keeps onDestroy from destroying a
                // PlayerManager that is already closed.
                hasAlreadyDestroyedPlayerManagerElsewhere = true;
                stopSelf();
            }
        });

        //Play/Pause buttons in the notification are only shown when no ad is playing
        playerManager.getIsAdPlaying().observe(this, adPlaying -> playerNotificationManager.setUsePlayPauseActions(Boolean.FALSE.equals(adPlaying)));
    }

    @Override
    public void onDestroy() {

        // Detaching the player first stops the notification manager from updating from the player
        // while it is being torn down.
        if (playerNotificationManager != null) {
            playerNotificationManager.setPlayer(null);
            playerNotificationManager = null;
        }

        if (playerManager != null) {
            if (playerManager.isPlayerInstantiated()) {
                // PlayerManager is destroyed only when no stop-without-destroy request arrived and
                // nothing else already closed it. Otherwise it is handed back to app lifecycle
                // observation.
                if (shouldDestroyPlayerManager) {
                    if (!hasAlreadyDestroyedPlayerManagerElsewhere) {
                        playerManager.destroy();
                        playerManager = null;
                    }
                } else {
                    // Notify playermanager that it needs to start observing application lifecycle because it will no longer be destroyed
                    playerManager.observeApplicationLifecycle();
                }
            }
        }

        compositeDisposable.clear();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The intent is read without a null check; a system restart would pass null, but
        // START_NOT_STICKY prevents such restarts.
        boolean stopServiceExtra = intent.getBooleanExtra(KEY_STOP_SERVICE, false);

        if (stopServiceExtra) {
            // Notify service that it shouldn't destroy PlayerManager
            shouldDestroyPlayerManager = false;
            stopSelf();
        }

        // Don't recreate the service after it has been killed
        return START_NOT_STICKY;
    }

    /**
     * Called after task gets swiped and we don't want the service to continue running so we do the following:
     * 1.) Stop the service
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }
}
