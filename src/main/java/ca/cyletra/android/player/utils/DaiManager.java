/*
 * Runs a Google IMA dynamic ad insertion stream on top of PlayerManager. init wires a
 * VideoStreamPlayer bridge and an ad container into a stream display container, creates the ads
 * loader with this object as its error and loaded listener, requests the stream and picks a
 * fallback for errors. When the loader delivers its stream manager, onAdsManagerLoaded attaches
 * the heartbeat and starts that manager, and the SDK then hands the stream URL back through
 * loadUrl. destroy undoes these steps and drops the fallback, so init must run again before the
 * object is reused.
 */
package ca.cyletra.android.player.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;

import ca.cyletra.android.R;
import ca.cyletra.android.analytics.CrashlyticsLogger;
import ca.cyletra.android.data.handler.media.AbstractMediaFeedHandler;
import ca.cyletra.android.data.repository.RemoteAppConfigRepository;
import ca.cyletra.android.player.events.Heartbeat;
import ca.cyletra.android.utils.Callback;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public class DaiManager implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {
    private static final String TAG = DaiManager.class.getSimpleName();

    private final RemoteAppConfigRepository remoteAppConfigRepository = KoinJavaComponent.get(RemoteAppConfigRepository.class);
    private final ImaSdkFactory imaSdkFactory;
    /**
     * Holds the callbacks that the SDK registers through the bridge's addCallback;
     * createPlayerCallback forwards user text to each of them. The test constructor can supply
     * this list; otherwise it starts as an empty list.
     */
    private final List<VideoStreamPlayer.VideoStreamPlayerCallback> playerCallbacks;
    private AdsLoader adsLoader;
    private StreamDisplayContainer streamDisplayContainer;
    /**
     * Null until onAdsManagerLoaded and again after destroy; the heartbeat methods check it before
     * use.
     */
    private StreamManager streamManager;
    private Heartbeat heartbeat;
    private Boolean isLive;
    /**
     * Chosen in init and set to null by destroy, which turns any later ad error into a no-op.
     */
    private Callback fallbackCallback;

    public DaiManager() {
        this(ImaSdkFactory.getInstance(), new ArrayList<>());
    }

    @VisibleForTesting
    DaiManager(ImaSdkFactory imaSdkFactory, List<VideoStreamPlayer.VideoStreamPlayerCallback> playerCallbacks) {
        this.imaSdkFactory = imaSdkFactory;
        this.playerCallbacks = playerCallbacks;
    }

    public void init(String assetKey, String fallbackUrl, PlayerManager playerManager, Context context, ViewGroup adContainer, Heartbeat heartbeat, Boolean isLive) {
        this.heartbeat = heartbeat;
        this.isLive = isLive;
        VideoStreamPlayer player = createVideoStreamPlayer(playerManager);
        // Routes PlayerManager's user text events into the SDK callbacks collected in
        // playerCallbacks.
        playerManager.setPlayerCallback(createPlayerCallback());

        // Init the stream display container
        streamDisplayContainer = imaSdkFactory.createStreamDisplayContainer();
        streamDisplayContainer.setVideoStreamPlayer(player);
        streamDisplayContainer.setAdContainer(adContainer);

        // Init the Ads Loader
        adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkFactory.createImaSdkSettings(), streamDisplayContainer);
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);

        // Init the Stream
        StreamRequest request = imaSdkFactory.createLiveStreamRequest(assetKey, context.getString(R.string.dai_api_key));
        // The request is always a live stream request; isLive only changes how the stream manager
        // is initialized.
        adsLoader.requestStream(request);

        // A null, empty or whitespace-only fallback reports an error on the media item; any other
        // value is played in place of the ad stream when an ad error occurs.
        if (fallbackUrl == null || fallbackUrl.isEmpty() || fallbackUrl.isBlank()) {
            fallbackCallback = () -> playerManager.getMediaItem().triggerCallback(AbstractMediaFeedHandler.ResponseType.ERROR);
        } else {
            fallbackCallback = () -> playerManager.prepareAndPlayContent(fallbackUrl);
        }
    }

    public void destroy() {

        // The heartbeat listener is removed while the manager reference is still valid, before the
        // manager is destroyed.
        if (streamManager != null) {
            streamManager.removeAdErrorListener(this);
            removeHeartbeat();
            streamManager.destroy();
            streamManager = null;
        }

        if (streamDisplayContainer != null) {
            streamDisplayContainer.destroy();
            streamDisplayContainer = null;
        }

        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader = null;
        }

        fallbackCallback = null;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // Errors from both the ads loader and the stream manager arrive here, since this object is
        // registered with both.
        if (fallbackCallback != null) {
            fallbackCallback.call();
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // The heartbeat set in init or by attachHeartbeat(Heartbeat) is attached now that a
        // manager exists.
        streamManager = adsManagerLoadedEvent.getStreamManager();
        streamManager.addAdErrorListener(this);
        attachHeartbeat();

        // Live streams get rendering settings that show only the ad attribution element; other
        // streams use the SDK defaults.
        if(isLive) {
            streamManager.init(getAdsRenderingSettings());
        } else {
            streamManager.init();
        }
    }

    private AdsRenderingSettings getAdsRenderingSettings() {
        Set<UiElement> uiElements = new HashSet<>();
        uiElements.add(UiElement.AD_ATTRIBUTION);

        AdsRenderingSettings adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        adsRenderingSettings.setUiElements(uiElements);

        return adsRenderingSettings;
    }

    private VideoStreamPlayer createVideoStreamPlayer(PlayerManager playerManager) {
        return new VideoStreamPlayer() {
            @Override
            public void loadUrl(String s, List<HashMap<String, String>> list) {
                new CrashlyticsLogger().d(TAG, "VideoStreamPlayer::loadURL = " + s);
                // The SDK calls this with the stream URL to play; playing it clears the ad flag
                // until an ad break or period starts.
                playerManager.prepareAndPlayContent(s);
                playerManager.setIsDaiAdPlaying(false);
            }

            @Override
            public int getVolume() {
                // Narrows PlayerManager's volume to int, dropping any fractional part.
                return (int) playerManager.getVolume();
            }

            @Override
            public void addCallback(VideoStreamPlayerCallback videoStreamPlayerCallback) {
                playerCallbacks.add(videoStreamPlayerCallback);
            }

            @Override
            public void removeCallback(VideoStreamPlayerCallback videoStreamPlayerCallback) {
                playerCallbacks.remove(videoStreamPlayerCallback);
            }

            @Override
            public void onAdBreakStarted() {
                // Ad breaks and ad periods set and clear the same flag, so whichever event arrives
                // last decides its value.
                playerManager.setIsDaiAdPlaying(true);
            }

            @Override
            public void onAdBreakEnded() {
                playerManager.setIsDaiAdPlaying(false);
            }

            @Override
            public void onAdPeriodStarted() {
                playerManager.setIsDaiAdPlaying(true);
            }

            @Override
            public void onAdPeriodEnded() {
                playerManager.setIsDaiAdPlaying(false);
            }

            @Override
            public VideoProgressUpdate getContentProgress() {
                // Before the player exists, the SDK is told that time is not ready instead of
                // being given a position.
                if (!playerManager.isPlayerInstantiated()) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(playerManager.getCurrentPositionPeriod(), playerManager.getDuration());
            }

            @Override
            public void pause() {
                //We don't use this
            }

            @Override
            public void resume() {
                //We don't use this
            }

            @Override
            public void seek(long l) {
                //We don't use this
            }
        };
    }

    private PlayerManager.PlayerCallback createPlayerCallback() {
        return userText -> {
            // Each user text goes to every registered callback, in the order they were added.
            for (VideoStreamPlayer.VideoStreamPlayerCallback callback : playerCallbacks) {
                callback.onUserTextReceived(userText);
            }
        };
    }

    public void removeHeartbeat() {
        if (streamManager != null) {
            streamManager.removeAdEventListener(heartbeat);
        }
    }

    /**
     * Replaces the stored heartbeat without detaching the previous one, so removeHeartbeat must
     * run first to stop the old one receiving ad events. If no stream manager exists yet, the new
     * heartbeat is attached later in onAdsManagerLoaded.
     */
    public void attachHeartbeat(Heartbeat heartbeat) {
        this.heartbeat = heartbeat;
        attachHeartbeat();
    }

    private void attachHeartbeat() {
        if (streamManager != null) {
            streamManager.addAdEventListener(heartbeat);
        }
    }
}
