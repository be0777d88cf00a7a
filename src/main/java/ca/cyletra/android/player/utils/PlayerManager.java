/*
 * Keeps one shared media player for the app and connects it to views, ads, analytics and the app
 * lifecycle. initialize stores the media item and its saved MediaState. It then either starts the
 * background audio service and builds the player at once, or waits for the process lifecycle's
 * onStart to build it. setUpPlayer creates the ExoPlayer and then plays content either through
 * DaiManager or through a layered MediaSource of content, captions and IMA ads. Player callbacks
 * feed LiveData fields that views observe, along with caption and described-video track discovery
 * and Comscore events. hotRestart and destroy both tear down through tearDownToStoppedState;
 * destroy also releases the ad, heartbeat and component objects that a hot restart keeps.
 */
package ca.cyletra.android.player.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.C;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import ca.cyletra.android.analytics.Comscore;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.handler.media.AbstractMediaFeedHandler;
import ca.cyletra.android.data.model.sas.SasResponse;
import ca.cyletra.android.data.persistent.CbcPreferenceManager;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.player.events.Heartbeat;
import ca.cyletra.android.player.events.HeartbeatCallbacks;
import ca.cyletra.android.player.events.HeartbeatRestarter;
import ca.cyletra.android.utils.CbcSharedPreferences;
import ca.cyletra.android.utils.ErrorUtils;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.core.Event;
import ca.cyletra.logging.Logger;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

/**
 * Process-wide singleton that owns at most one ExoPlayer at a time. Several public methods (pause,
 * play, getDuration, isIdle and others) use exoPlayer without a null check, so callers must first
 * confirm isPlayerInstantiated.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class PlayerManager implements DefaultLifecycleObserver, AdsLoader.AdsLoadedListener, HeartbeatCallbacks {
    private static final String TAG = PlayerManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and never reset here, so destroy leaves this same object ready
     * for the next initialize.
     */
    private static PlayerManager instance;

    /**
     * Always the application context taken in getInstance, so the singleton does not hold on to an
     * activity.
     */
    private final Context applicationContext;

    /**
     * One listener instance is kept so that removeListeners detaches the same object that
     * addListeners attached.
     */
    private final Player.Listener playerEventListener;

    /**
     * This object observes the process lifecycle only while not in background-audio mode;
     * startAudioService and destroy remove the observer.
     */
    private final Lifecycle processLifecycle;

    /**
     * Package-named private preferences, read here only for the "allow_background_audio" flag.
     */
    private final SharedPreferences sharedPreferences;
    private final CbcPreferenceManager cbcPreferenceManager;
    private final CbcSharedPreferences cbcSharedPreferences;

    private MediaItem mediaItem;
    /**
     * Holds the start position, playWhenReady, speed and caption/described-video flags. It is set
     * only by initialize, so the getters that read it require initialize to have run. It survives
     * hot restarts.
     */
    private MediaState mediaState;
    /**
     * Receives the text of ID3 user-defined text frames found in the stream.
     */
    private PlayerCallback playerCallback;

    /**
     * Null when no player exists; isPlayerInstantiated tests exactly this field.
     */
    private ExoPlayer exoPlayer;
    /**
     * Its eagerly-surfaced-403 flag is cleared on destroy and whenever playback reaches
     * STATE_READY.
     */
    private final CbcLoadErrorHandlingPolicy policy = KoinJavaComponent.get(CbcLoadErrorHandlingPolicy.class);
    private PlayerComponentManager playerComponentManager;
    /**
     * Created once per initialize and kept across hot restarts; only destroy releases it.
     */
    private ImaAdsLoader adsLoader;
    /**
     * Arrives asynchronously through onAdsManagerLoaded, so it may still be null while the ads
     * load.
     */
    private AdsManager adsManager;
    /**
     * Non-null only while a DAI item is set up; tearDownToStoppedState destroys it.
     */
    private DaiManager daiManager;

    /**
     * Scratch period reused by getCurrentPositionPeriod to avoid allocating on each call; it is
     * null after destroy.
     */
    private Timeline.Period period;

    /**
     * Found at most once per player from onTracksChanged, and cleared by unsetTracks before each
     * new player or item.
     */
    private Track closedCaptionsTrack;
    private Track describedVideoAudioTrack;

    // LiveData for views
    private MutableLiveData<Player> player = new MutableLiveData<>();
    private final MutableLiveData<Boolean> controllerVisibility = new MutableLiveData<>();
    /**
     * Pairs the isPlaying flag with the ExoPlayer playback state at the moment it changed.
     */
    private final MutableLiveData<Pair<Boolean, Integer>> playerState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isCaptionsTrackAvailable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isDescribedVideoTrackAvailable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isAdPlaying = new MutableLiveData<>();
    /**
     * True after destroy and false after initialize.
     */
    private final MutableLiveData<Boolean> isClosed = new MutableLiveData<>();
    private final MutableLiveData<Event<ExoPlaybackException>> playbackException = new MutableLiveData<>();

    private AdContainerLiveData adContainer;
    private Heartbeat heartbeat;
    private HeartbeatRestarter heartbeatRestarter;
    private final Comscore comscore = KoinJavaComponent.get(Comscore.class);
    private final Logger logger = KoinJavaComponent.get(Logger.class);

    /**
     * Set in onStop when an ad was on screen, and consumed by onResume to resume that ad.
     */
    private Boolean adsPausedDuringPlayback = false;

    /**
     * Return instance
     *
     * @param context context
     * @return Instance
     */
    public static PlayerManager getInstance(final Context context) {
        // The first call creates the instance from the caller's application context; later calls
        // ignore their argument.
        if (instance == null) {
            instance = new PlayerManager(context.getApplicationContext());
        }
        return instance;
    }

    private PlayerManager(final Context applicationContext) {
        this.applicationContext = applicationContext;
        playerEventListener = new PlayerEventListener();
        processLifecycle = ProcessLifecycleOwner.get().getLifecycle();
        sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getPackageName(), Context.MODE_PRIVATE);
        cbcPreferenceManager = new CbcPreferenceManager(applicationContext);
        cbcSharedPreferences = CbcSharedPreferences.getInstance(applicationContext);
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public boolean isAudio() {
        return mediaItem != null && mediaItem.isAudio();
    }

    public boolean isVideo() {
        return mediaItem != null && mediaItem.isVideo();
    }

    /**
     * Copies the live position and playWhenReady into the state first, so callers get current
     * values rather than the last snapshot.
     */
    public MediaState getMediaState() {
        if (isPlayerInstantiated()) {
            updateCurrentMediaState();
        }
        return mediaState;
    }

    public ExoPlayer getPlayer() {
        return exoPlayer;
    }

    /**
     * Without a player the call is ignored and mediaState keeps its old speed.
     * setMediaAndPrepareExoPlayer calls this after prepare to reapply the stored speed.
     */
    public void setAudioSpeed(final float audioSpeed) {
        if (isPlayerInstantiated()) {
            mediaState.setAudioSpeed(audioSpeed);
            final PlaybackParameters parameters = new PlaybackParameters(audioSpeed);
            exoPlayer.setPlaybackParameters(parameters);
        }
    }

    public float getAudioSpeed() {
        return mediaState.getAudioSpeed();
    }

    /**
     * This makes sure that the most recently placed player is sent to observers. Also clears previous owner.
     *
     * @param lifecycleOwner lifecycleowner
     * @param observer       observer
     */
    public void observePlayer(final LifecycleOwner lifecycleOwner, final Observer<Player> observer) {
        // Existing observers stay attached to the old LiveData and stop getting updates. Copying
        // the current value lets the new observer receive the current player at once.
        // LiveData.setValue must run on the main thread.
        final Player currentPlayer = player.getValue();
        player = new MutableLiveData<>();
        player.setValue(currentPlayer);
        player.observe(lifecycleOwner, observer);
    }

    public AdContainerLiveData getAdContainer() {
        return adContainer;
    }

    public LiveData<Boolean> getControllerVisibility() {
        return controllerVisibility;
    }

    public LiveData<Pair<Boolean, Integer>> getPlayerState() {
        return playerState;
    }

    public LiveData<Boolean> getIsCaptionsTrackAvailable() {
        return isCaptionsTrackAvailable;
    }

    public MutableLiveData<Boolean> getIsDescribedVideoTrackAvailable() {
        return isDescribedVideoTrackAvailable;
    }

    public LiveData<Boolean> getIsAdPlaying() {
        return isAdPlaying;
    }

    public LiveData<Boolean> getIsClosed() {
        return isClosed;
    }

    public LiveData<Event<ExoPlaybackException>> getPlaybackException() {
        return playbackException;
    }

    public boolean hasSeenVideoPlayerControllerInitially() {
        return mediaState.hasSeenVideoPlayerControllerInitially();
    }

    public void setHasSeenVideoPlayerControllerInitially(final boolean hasSeen) {
        mediaState.setHasSeenVideoPlayerControllerInitially(hasSeen);
    }

    public void initialize(final MediaItem mediaItem) {
        // Starts from a default MediaState, so there is no saved position, speed or toggle state.
        initialize(mediaItem, MediaState.createDefault());
    }

    public void initialize(final MediaItem mediaItem, final MediaState mediaState) {
        final PlayerComponentManager playerComponentManager = PlayerComponentManager.create(applicationContext);
        final Timeline.Period playerPeriod = new Timeline.Period();
        initialize(mediaItem, mediaState, playerComponentManager, playerPeriod);
    }

    private void initialize(final MediaItem mediaItem, final MediaState mediaState,
                            final PlayerComponentManager playerComponentManager,
                            final Timeline.Period playerPeriod) {
        // A player still published in the LiveData means the previous session was never destroyed,
        // so it is torn down first.
        if (player.getValue() != null) {
            LogUtils.LOGD(TAG, "Initialized player before it was properly destroyed.");
            destroy();
        }
        period = playerPeriod;
        controllerVisibility.setValue(true); // Ensures video controller starts off visible
        // Clears the old tracks so that the new player's onTracksChanged searches for caption and
        // described-video tracks again.
        unsetTracks();
        this.mediaItem = mediaItem;
        this.mediaState = mediaState;
        this.playerComponentManager = playerComponentManager;
        logger.d(TAG, "initialize playerComponentManager, mediaItem: " + mediaItem.getContentUrl() + "mediaState: " + mediaState.toString());

        // A new ad container and heartbeat pair are built for each session; destroy drops them.
        adContainer = new AdContainerLiveData(applicationContext);
        heartbeat = KoinJavaComponent.get(Heartbeat.class);
        heartbeatRestarter = KoinJavaComponent.get(HeartbeatRestarter.class);

        adsLoader = playerComponentManager.createImaAdsLoader(mediaItem.getAdUrl(), heartbeat);
        if (adsLoader.getAdsLoader() != null) {
            // Registering here lets onAdsManagerLoaded capture the AdsManager once IMA has loaded
            // the ads.
            adsLoader.getAdsLoader().addAdsLoadedListener(this);
        } else {
            LogUtils.LOGD(TAG, "adsLoader.getAdsLoader() is null.");
        }

        isClosed.setValue(false);
        // In background-audio mode the player is built right away and the lifecycle observer is
        // removed. Otherwise, adding the observer brings it up to the current process state, so
        // onStart builds the player at once if the app is in the foreground, or later when it
        // comes to the foreground.
        if (isAudio() && sharedPreferences.getBoolean("allow_background_audio", false)) {
            startAudioService();
            setUpPlayer();
        } else {
            observeApplicationLifecycle();
        }
        // Makes the video controller count as unseen for the new item.
        setHasSeenVideoPlayerControllerInitially(false);

        // Comscore is set up only for video items; audio skips it.
        if (isVideo()) {
            comscore.setupComScore(mediaItem);
        }
    }

    public void observeApplicationLifecycle() {
        // LifecycleRegistry ignores adding an observer that is already registered, so repeated
        // calls are harmless.
        processLifecycle.addObserver(this);
    }

    @Override
    public void onStart(final LifecycleOwner owner) {
        // On return to the foreground the existing player is kept. Controller visibility is
        // restored only when the ad flag is explicitly false; a null flag leaves it unchanged.
        if (isPlayerInstantiated()) {
            final Boolean isAdPlaying = this.isAdPlaying.getValue();
            if (isAdPlaying != null && !isAdPlaying) {
                toggleSeeking(true);
            }
        } else {
            // The first onStart after initialize creates the player here.
            setUpPlayer();
        }
    }

    @Override
    public void onStop(final LifecycleOwner owner) {
        // The ad state is recorded before pause() so onResume knows whether to resume.
        if (Boolean.TRUE.equals(isAdPlaying.getValue())) {
            adsPausedDuringPlayback = true;
        }
        pause();
    }

    @Override
    public void onResume(final LifecycleOwner owner) {
        if (adsPausedDuringPlayback) {
            // Only an interrupted ad is resumed automatically; paused content stays paused.
            play();
            adsPausedDuringPlayback = false;
        }
    }

    /**
     * Hot restart the player with a new mediaItem
     *
     * @param mediaItem the video to play
     */
    public void hotRestart(final MediaItem mediaItem) {
        // Only the item is replaced; the existing mediaState, including the position captured at
        // teardown, is carried into the new setup.
        this.mediaItem = mediaItem;
        hotRestart();
    }

    /**
     * Tears down player to stopped state and then replays
     * it with the previously passed in state
     */
    public void hotRestart() {
        // Teardown must come first, because it snapshots the old player's position and
        // playWhenReady into mediaState before releasing it.
        tearDownToStoppedState();
        setUpPlayer();
    }

    /**
     * Creates the player and starts playback of the current media item,
     * either through the DAI manager or directly.
     */
    private void setUpPlayer() {
        // The player must exist before either path, because both end up setting media on
        // exoPlayer. The ID3 listener is added afterwards to the same instance.
        initExoPlayer();
        if (mediaItem.isDai()) {
            daiManager = new DaiManager();
            daiManager.init(mediaItem.getAssetKey(), mediaItem.getContentUrl(), this, applicationContext, adContainer.getAdContainer(), heartbeat, mediaItem.isLive());
        } else {
            prepareAndPlayContent(mediaItem);
        }
        registerForId3Events();
    }

    private void initExoPlayer() {
        // The audio flag from the item decides how the player is built, and publishing the player
        // lets views attach to it.
        exoPlayer = playerComponentManager.createExoPlayer(mediaItem.isAudio());
        addListeners(exoPlayer);
        player.setValue(exoPlayer);
    }

    /**
     * Tears down player and resets state to support a "hotRestart".
     */
    private void tearDownToStoppedState() {
        // The DAI session and the IMA loader are detached from the player before it is released.
        // adsLoader, heartbeat and playerComponentManager are kept so that setUpPlayer can
        // rebuild.
        if (daiManager != null) {
            daiManager.destroy();
            daiManager = null;
        }
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
        }

        if (exoPlayer != null) {
            // Snapshots the state before release, since the position cannot be read afterwards.
            updateCurrentMediaState();
            unsetTracks();
            removeListeners(exoPlayer);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    public void startAudioService() {
        // Removing the observer stops onStop from pausing playback when the app goes to the
        // background. Util.startForegroundService uses startForegroundService on API 26 and up.
        processLifecycle.removeObserver(this);
        Util.startForegroundService(applicationContext, new Intent(applicationContext, AudioPlayerService.class));
    }

    public void destroy() {
        // Observers are told the player is closed before any resource is released.
        isClosed.setValue(true);
        tearDownToStoppedState();
        if (adsManager != null) {
            adsManager.removeAdEventListener(heartbeat);
            adsManager = null;
        }
        if (heartbeat != null) {
            heartbeat.destroy();
            heartbeat = null;
        }
        if (heartbeatRestarter != null) {
            heartbeatRestarter.destroy();
            heartbeatRestarter = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
        // Resetting these to null rather than false lets views tell that no session exists.
        isCaptionsTrackAvailable.setValue(null);
        isDescribedVideoTrackAvailable.setValue(null);
        // canHotRestart reports false from now on, until initialize or prepareAndPlayContent
        // creates a new one.
        playerComponentManager = null;
        logger.d(TAG, "destroy() called, playerComponentManager = null");
        period = null;
        // The player LiveData still holds the released instance, so a later initialize runs
        // destroy once more; every step here handles fields that are already null.
        adContainer = null;
        policy.resetHasEagerlySurfaced403Error();
        processLifecycle.removeObserver(this);
    }

    private void registerForId3Events() {
        // Each new player gets its own anonymous listener. For every ID3 TXXX (user-defined text)
        // frame in a metadata batch, its value is passed to the callback if one is set.
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onMetadata(Metadata metadata) {
                for (int i = 0; i < metadata.length(); i++) {
                    final Metadata.Entry entry = metadata.get(i);

                    if (entry instanceof TextInformationFrame) {
                        final TextInformationFrame id3Frame = (TextInformationFrame) entry;
                        if ("TXXX".equals(id3Frame.id)) {
                            if (playerCallback != null) {
                                playerCallback.onUserTextReceived(id3Frame.value);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setPlayerCallback(final PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    @Override
    public void onAdsManagerLoaded(final AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Kept so the heartbeat can be attached to or removed from ad events later.
        this.adsManager = adsManagerLoadedEvent.getAdsManager();
    }

    public void prepareAndPlayContent(final MediaItem mediaItem) {
        // A null item is logged and ignored. A non-null item with a missing or empty URL reports
        // an error through the item's own callback.
        if (mediaItem == null) {
            logger.e(TAG, "Media item is null", new Throwable("Media item is null"));
            return;
        }
        if (mediaItem.getContentUrl() != null && !mediaItem.getContentUrl().isEmpty()) {
            // isVideo is passed as the ads flag, so audio items never get an IMA ad source.
            prepareAndPlayContent(mediaItem.getContentUrl(), mediaItem.getVttCaptionsUrl(), mediaItem.isVideo());
        } else {
            mediaItem.triggerCallback(AbstractMediaFeedHandler.ResponseType.ERROR);
            logger.e(TAG, "Media asset url content not available", new Throwable(String.valueOf(mediaItem)));
        }
    }

    public void prepareAndPlayContent(final String url) {
        // A bare URL plays with no captions and no client-side ads.
        prepareAndPlayContent(url, null, false);
    }

    /**
     * Layers the source step by step: a content source, then a captions source built from it, then
     * an ads source wrapping both. A null URL does nothing.
     */
    private void prepareAndPlayContent(final String url, final String vttCaptionsUrl, final boolean hasAds) {
        if (url != null) {
            final Uri uri = Uri.parse(url);
            // The component manager is null after destroy, so it is recreated here.
            if (playerComponentManager == null) {
                logger.d(TAG, "playerComponentManager is null -> trying to recreate it, url: " + url + ", hasOnDemandAds: " + hasAds);
                if (applicationContext == null) {
                    logger.d(TAG, "applicationContext is null -> triggering rebirth");
                    CbcApplication.triggerRebirth(CbcApplication.getContext());
                }
                playerComponentManager = PlayerComponentManager.create(applicationContext);
            }
            MediaSource mediaSourceToSet = playerComponentManager.createMediaSource(uri, policy, hasAds);

            if (vttCaptionsUrl != null) {
                mediaSourceToSet = playerComponentManager.createCaptionsSource(mediaSourceToSet, vttCaptionsUrl);
            }

            if (hasAds) {
                // The ad URL comes from the mediaItem field, not from the url argument.
                final Uri adUri = Uri.parse(mediaItem.getAdUrl());
                final DataSpec adDataSpec = new DataSpec(adUri);
                final MediaSource.Factory mediaSourceFactory = playerComponentManager.createMediaSourceFactory(adUri, policy);
                mediaSourceToSet = playerComponentManager.createAdsSource(mediaSourceToSet, adDataSpec, mediaSourceFactory, adsLoader, adContainer.getAdViewProvider());
                adsLoader.setPlayer(exoPlayer);
            }

            // This covers a call arriving when no player exists; the player and its ID3 listener
            // are created here before preparing.
            if (!isPlayerInstantiated()) {
                logger.d(TAG, "ExoPlayer is null -> trying to recreate it, url: " + url + ", hasOnDemandAds: " + hasAds);
                initExoPlayer();
                setMediaAndPrepareExoPlayer(mediaSourceToSet);
                registerForId3Events();
            } else {
                setMediaAndPrepareExoPlayer(mediaSourceToSet);
            }
        }
    }

    private void setMediaAndPrepareExoPlayer(MediaSource mediaSourceToSet) {
        exoPlayer.setMediaSource(mediaSourceToSet);
        exoPlayer.prepare();
        // Playback starts only if the saved state wants it, and the stored speed is reapplied
        // after prepare.
        exoPlayer.setPlayWhenReady(mediaState.isPlayWhenReady());
        setAudioSpeed(mediaState.getAudioSpeed());
    }

    private void updateCurrentMediaState() {
        // Uses the content position, so ad time is not counted in the saved position.
        mediaState.setStartPosition(exoPlayer.getContentPosition());
        mediaState.setPlayWhenReady(exoPlayer.getPlayWhenReady());
    }

    /*****************************************************************************
     * Toggling closed captions
     *****************************************************************************/

    public void toggleClosedCaptions() {
        // Flips the state and saves it under "isCcEnabled". Reading that key straight back returns
        // the value just written, so the new state is applied: off→on writes true, reads true, and
        // enables the track.
        mediaState.setClosedCaptionsOn(!mediaState.isClosedCaptionsOn());
        cbcSharedPreferences.putBoolean("isCcEnabled", mediaState.isClosedCaptionsOn());
        toggleClosedCaptions(mediaState.isClosedCaptionsOn()
                && cbcSharedPreferences
                .getBoolean("isCcEnabled", false));
    }

    public void toggleClosedCaptions(boolean enabled) {
        // Does nothing until a text track has been found; trySettingClosedCaptionsTrack applies
        // the saved state once it appears.
        if (!hasSetClosedCaptionsTrack()) {
            return;
        }
        playerComponentManager.setTrackEnabled(closedCaptionsTrack, enabled,
                true);
    }

    private void trySettingClosedCaptionsTrack() {
        if (hasSetClosedCaptionsTrack()) {
            return;
        }
        // Searches for a text track with no role flags required; the item's live flag is also
        // passed to the lookup.
        closedCaptionsTrack = playerComponentManager.findTrack(
                exoPlayer, C.TRACK_TYPE_TEXT, 0,
                mediaItem.isLive());
        if (hasSetClosedCaptionsTrack()) {
            // Publishes availability and applies the saved state as soon as the track shows up.
            isCaptionsTrackAvailable.setValue(true);
            toggleClosedCaptions(mediaState.isClosedCaptionsOn());
        }
    }

    private boolean hasSetClosedCaptionsTrack() {
        return closedCaptionsTrack != null;
    }

    public boolean isClosedCaptionsOn() {
        return mediaState.isClosedCaptionsOn();
    }

    private void unsetTracks() {
        closedCaptionsTrack = null;
        describedVideoAudioTrack = null;
    }

    private void trySettingDescribedVideoTrack() {
        if (hasSetDescribedVideoTrack()) {
            return;
        }
        // Searches for an audio track marked with the describes-video role.
        describedVideoAudioTrack = playerComponentManager
                .findTrack(exoPlayer, C.TRACK_TYPE_AUDIO,
                        C.ROLE_FLAG_DESCRIBES_VIDEO, mediaItem.isLive());
        if (hasSetDescribedVideoTrack()) {
            isDescribedVideoTrackAvailable.setValue(true);
            toggleDescribedVideo(mediaState.isDescribedVideoOn());
        }
    }

    private boolean hasSetDescribedVideoTrack() {
        return describedVideoAudioTrack != null;
    }

    public boolean isDescribedVideoOn() {
        return mediaState.isDescribedVideoOn();
    }

    public void toggleDescribedVideo() {
        // Unlike captions, this toggle is kept only in mediaState and is not persisted.
        mediaState.setDescribedVideoOn(!mediaState.isDescribedVideoOn());
        toggleDescribedVideo(mediaState.isDescribedVideoOn());
    }

    private void toggleDescribedVideo(boolean enabled) {
        if (!hasSetDescribedVideoTrack()) {
            return;
        }
        playerComponentManager.setTrackEnabled(describedVideoAudioTrack,
                enabled);
    }

    /*****************************************************************************
     * Event listeners
     *****************************************************************************/

    private void addListeners(final ExoPlayer player) {
        player.addListener(playerEventListener);
        // At most one of the two is attached. The heartbeat is preferred, and the restarter is
        // used only after onRemoveHeartbeat has cleared the heartbeat.
        final boolean heartbeatAvailable = heartbeat != null;
        final boolean restarterAvailable = heartbeat == null && heartbeatRestarter != null;
        if (heartbeatAvailable) {
            player.addAnalyticsListener(heartbeat);
        } else if (restarterAvailable) {
            player.addAnalyticsListener(heartbeatRestarter);
        }
    }

    private void removeListeners(final ExoPlayer player) {
        // Removes whichever heartbeat listener addListeners attached.
        player.removeListener(playerEventListener);
        if (heartbeat != null) {
            player.removeAnalyticsListener(heartbeat);
        }
        player.removeAnalyticsListener(heartbeatRestarter);
    }

    public boolean isPlayerInstantiated() {
        return exoPlayer != null;
    }

    public void pause() {
        // The heartbeat hears a pause only on a real change from play to pause, so repeated calls
        // do not report twice.
        if (heartbeat != null && exoPlayer.getPlayWhenReady()) {
            heartbeat.onPausePressed();
        }
        exoPlayer.setPlayWhenReady(false);
    }

    public void play() {
        // The heartbeat hears a play only on a real change from pause to play.
        if (heartbeat != null && !exoPlayer.getPlayWhenReady()) {
            heartbeat.onPlayPressed();
        }
        exoPlayer.setPlayWhenReady(true);
    }

    public void play(MediaItem mediaItem) {
        // An idle player or no player means a full initialize with default state; an ended player
        // replays from the start; otherwise playback resumes.
        if (!isPlayerInstantiated() || exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            initialize(mediaItem);
        } else {
            if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                replay();
            } else {
                play();
            }
        }
    }

    public void replay() {
        // C.TIME_UNSET seeks to the current item's default position. Comscore is then set up again
        // so the replay counts as a new stream.
        exoPlayer.seekTo(C.TIME_UNSET);
        play();
        if (comscore.isVideoAndComscoreInitialized(isVideo())) {
            comscore.setupComScore(mediaItem);
        }
    }

    public void setIsDaiAdPlaying(boolean isPlaying) {
        // While a DAI ad plays, the controller is hidden so the user cannot seek.
        toggleSeeking(!isPlaying);
        isAdPlaying.setValue(isPlaying);
    }

    private void toggleSeeking(boolean enableSeeking) {
        controllerVisibility.setValue(enableSeeking);
    }

    public long getCurrentPositionPeriod() {
        // Converts the window-relative position into a position within the current period. For
        // example, a position of 90,000 ms with the period starting 30,000 ms into the window
        // gives 60,000. With an empty timeline the raw position is returned.
        long result = exoPlayer.getCurrentPosition();
        final Timeline timeline = exoPlayer.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            timeline.getPeriod(exoPlayer.getCurrentPeriodIndex(), period);
            result -= period.getPositionInWindowMs();
        }
        return result;
    }

    public long getDuration() {
        return exoPlayer.getDuration();
    }

    public float getVolume() {
        return exoPlayer.getVolume();
    }

    public boolean isIdle() {
        return exoPlayer.getPlaybackState() == Player.STATE_IDLE;
    }

    /**
     * @param ex the error
     * @return true if ExoPlaybackException is of type behindLiveWindow
     */
    public static boolean isBehindLiveWindow(final ExoPlaybackException ex) {
        // Only source-type errors are checked; ErrorUtils decides whether the cause is a
        // BehindLiveWindowException.
        if (ex != null && ex.type == ExoPlaybackException.TYPE_SOURCE) {
            return ErrorUtils.isSpecificException(ex.getSourceException(), BehindLiveWindowException.class);
        }
        return false;
    }

    public boolean canHotRestart() {
        // True from initialize until destroy, since teardown keeps the component manager.
        return playerComponentManager != null;
    }

    @Override
    public long getContentPositionSeconds() {
        long contentPositionMs;
        if (exoPlayer != null) {
            contentPositionMs = exoPlayer.getContentPosition();
        } else {
            // Without a player this is at most zero. For example, a stored start of 5,000 ms gives
            // min(5000, 0) = 0 s.
            contentPositionMs = Math.min(mediaState.getStartPosition(), 0);
        }
        // Truncates toward zero, so 61,999 ms becomes 61 s.
        return TimeUnit.MILLISECONDS.toSeconds(contentPositionMs);
    }

    @Override
    public boolean getPlayWhenReady() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    public boolean isPausing() {
        // True whenever playback is not requested, including the idle and ended states.
        return exoPlayer != null && !exoPlayer.getPlayWhenReady();
    }

    public boolean isPausingOrPlaying() {
        return isPlaying() || isPausing();
    }

    /*****************************************************************************
     * Events and callbacks
     *****************************************************************************/

    @Override
    public void onRemoveHeartbeat() {
        // Detaches the heartbeat from every source of events and moves the player over to the
        // restarter. Once the field is null, addListeners on a new player also picks the
        // restarter.
        if (daiManager != null) {
            daiManager.removeHeartbeat();
        }
        if (adsManager != null) {
            adsManager.removeAdEventListener(heartbeat);
        }
        if (exoPlayer != null) {
            exoPlayer.removeAnalyticsListener(heartbeat);
            exoPlayer.addAnalyticsListener(heartbeatRestarter);
        }
        if (heartbeat != null) {
            heartbeat.destroy();
            heartbeat = null;
        }
    }

    @Override
    public void onRestartHeartbeatRequested() {
        // Requires a live player. The restarter stops listening while it fetches a new SAS id.
        exoPlayer.removeAnalyticsListener(heartbeatRestarter);
        heartbeatRestarter.fetchNewSasId();
    }

    @Override
    public void onWatched() {
        // Counts one more watched video and records the time it was watched.
        final int numVideosWatched = cbcPreferenceManager.getNumVideosWatched();
        cbcPreferenceManager.setNumVideosWatched(numVideosWatched + 1);

        final long lastWatchedTime = System.currentTimeMillis();
        cbcPreferenceManager.setLastWatchedTime(lastWatchedTime);
    }

    @Override
    public void updateSessionId(final SasResponse sasResponse) {
        // The new session is stored on the item before the new heartbeat starts.
        mediaItem.setSession(sasResponse.getSession());

        heartbeat = KoinJavaComponent.get(Heartbeat.class);
        final boolean sessionIsStarting = heartbeat.onNewSessionStarted();
        // If the session fails to start, the new heartbeat stays assigned to the field but is not
        // attached to any source.
        if (!sessionIsStarting) {
            // failed to start new session
            return;
        }

        if (daiManager != null) {
            daiManager.attachHeartbeat(heartbeat);
        }
        if (adsManager != null) {
            adsManager.addAdEventListener(heartbeat);
        }
        if (exoPlayer != null) {
            exoPlayer.addAnalyticsListener(heartbeat);
        }
    }

    public void stopPlayerAfterSignOut() {
        // Does nothing without a player. In background-audio mode the service is stopped, but this
        // manager is kept.
        if (isPlayerInstantiated()) {
            getPlayer().stop();
            if (isAudio() && sharedPreferences.getBoolean("allow_background_audio", false)) {
                AudioPlayerService.stopServiceButDontDestroyPlayerManager(applicationContext);
            }
        }
    }

    public void closeMediaSession() {
        if (heartbeat != null) {
            // Only reports the close to the heartbeat; the player itself is left running.
            heartbeat.onClosePressed();
        }
    }

    /**
     * Turns player callbacks into track discovery, LiveData updates and Comscore events.
     */
    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onTracksChanged(Tracks tracks) {
            // Each lookup returns early once its track is found, so later track changes are cheap.
            trySettingClosedCaptionsTrack();
            trySettingDescribedVideoTrack();
        }

        public void onPlayWhenReadyChanged(int reason) {
            Log.d(TAG, "onPlayWhenReadyChanged, reason: " + reason);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Log.d(TAG, "onIsPlayingChanged, isPlaying: " + isPlaying);
            // Each start of playback reports success on the item's callback, not only the first
            // one.
            if (isPlaying) {
                if (comscore.isVideoAndComscoreInitialized(isVideo())) {
                    comscore.streamingAnalytics.notifyPlay();
                }
                if (mediaItem != null) {
                    mediaItem.triggerCallback(AbstractMediaFeedHandler.ResponseType.SUCCESS);
                }
            } else {
                // A pause is reported only when the player is ready and the user asked it to stop,
                // so buffering or reaching the end does not count as a pause.
                if ((comscore.isVideoAndComscoreInitialized(isVideo()))
                        && (exoPlayer != null) && (exoPlayer.getPlaybackState() == Player.STATE_READY)
                        && !exoPlayer.getPlayWhenReady()) {
                    comscore.streamingAnalytics.notifyPause();
                }
            }

            if (exoPlayer != null) {
                playerState.setValue(Pair.create(isPlaying, exoPlayer.getPlaybackState()));
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (comscore.isVideoAndComscoreInitialized(isVideo())) {
                // Maps player states to Comscore buffering and end events; STATE_READY sends
                // nothing here.
                switch (state) {
                    case Player.STATE_IDLE:
                        comscore.streamingAnalytics.notifyBufferStop();
                        break;
                    case Player.STATE_BUFFERING:
                        comscore.streamingAnalytics.notifyBufferStart();
                        break;
                    case Player.STATE_ENDED:
                        comscore.notifyEndComScore(isVideo());
                        break;
                    default:
                }
            }
            Log.d(TAG, "onPlaybackStateChanged, state: " + state);
            boolean isPlaying = getPlayWhenReady();
            Log.d(TAG, "onPlaybackStateChanged, playWhenReady: " + isPlaying);
            // Reaching the ready state clears the policy's eagerly-surfaced-403 flag.
            if (state == Player.STATE_READY) {
                policy.resetHasEagerlySurfaced403Error();
            }
        }

        @Override
        public void onTimelineChanged(final Timeline timeline, final int reason) {
            // For non-DAI media the ad flag comes from ExoPlayer. For DAI media it is set through
            // setIsDaiAdPlaying instead.
            checkAdPlayingForNonDaiMedia();
        }

        @Override
        public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {
            checkAdPlayingForNonDaiMedia();
            // Comscore - initialize seek events and start position
            if (comscore.isVideoAndComscoreInitialized(isVideo())) {
                if ((exoPlayer != null) && exoPlayer.getPlayWhenReady()) {
                    comscore.streamingAnalytics.notifySeekStart();
                }
                comscore.streamingAnalytics.startFromPosition(newPosition.positionMs);
            }
        }

        private void checkAdPlayingForNonDaiMedia() {
            if (mediaItem.isDai()) {
                return;
            }
            isAdPlaying.setValue(exoPlayer.isPlayingAd());
        }

        @Override
        public void onPlayerError(final PlaybackException e) {
            // The state is snapshotted first, so a later hot restart has the position at which the
            // failure happened.
            updateCurrentMediaState();

            // Only errors that have a cause are published, reported to Comscore and sent to the
            // item's callback.
            if (e.getCause() != null) {
                FirebaseCrashlytics.getInstance().log("PlayerManager#onPlayerError");

                playbackException.setValue(new Event<>((ExoPlaybackException) e));

                comscore.notifyEndComScore(isVideo());
                if (mediaItem != null) {
                    mediaItem.triggerCallback(AbstractMediaFeedHandler.ResponseType.ERROR);
                }

            }
        }
    }

    /**
     * Implemented by whoever calls setPlayerCallback; it is called from the player's metadata
     * callback.
     */
    public interface PlayerCallback {

        /**
         * Called when a user text is received
         */
        void onUserTextReceived(String userText);
    }
}
