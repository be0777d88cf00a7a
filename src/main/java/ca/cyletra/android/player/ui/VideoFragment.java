/*
 * Plays one media item in a player view, with on-screen controls and error handling. It first
 * reads the item from its arguments, then restores or creates a MediaState. It then starts the
 * shared PlayerManager unless a player already exists. From there it wires the captions, described
 * video, fullscreen, minimize, share and play/pause buttons. It observes the PlayerManager's
 * LiveData and the view model's media item events for the rest of the view's life. Errors go
 * through PlayerErrorDetector, which picks one of three paths: a hot restart, a refetch through
 * MediaViewModel whose SUCCESS event restarts playback, or a report to the host. The fullscreen
 * button requests an orientation and sets a forced-change flag, so onConfigurationChanged skips
 * resetting the button until onResume clears the flag.
 */
package ca.cyletra.android.player.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.mediarouter.app.MediaRouteButton;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.data.repository.RemoteAppConfigRepository;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.player.utils.MediaState;
import ca.cyletra.android.player.utils.PlayerErrorDetector;
import ca.cyletra.android.player.utils.PlayerManager;
import ca.cyletra.android.player.viewmodel.MediaViewModel;
import ca.cyletra.android.player.viewmodel.MediaViewModelFactory;
import ca.cyletra.android.utils.CbcSharedPreferences;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.CbcUtilsKt;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.core.Resource;
import ca.cyletra.logging.Logger;

import org.jetbrains.annotations.NotNull;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static ca.cyletra.android.utils.ViewUtils.convertDpToPixel;
import static ca.cyletra.android.utils.ViewUtils.setVisibleOrGone;
import static ca.cyletra.android.utils.ViewUtils.setVisibleOrInvisible;
import static java.lang.Boolean.TRUE;
import static org.koin.java.KoinJavaComponent.get;

/**
 * Fragment responsible for playing the media
 */

public class VideoFragment extends MediaFragment {

    /**
     * Bundle key for the player's MediaState. onSaveInstanceState writes it and
     * handleArgsAndSavedStates reads it back; restoring fails through requireNotNull if the saved
     * value is null.
     */
    private static final String KEY_MEDIA_STATE = "media_state";

    public static final String TAG = "VideoFragment";

    /**
     * These are resolved from the Koin container when the fragment is constructed, so Koin must
     * already be started before any VideoFragment is created.
     */
    private final PlayerErrorDetector playerErrorDetector = get(PlayerErrorDetector.class);
    private final Logger logger = get(Logger.class);
    private final RemoteAppConfigRepository remoteAppConfigRepository = get(RemoteAppConfigRepository.class);

    /**
     * Starts as the "media_item" argument; observeMediaItemForHlsRestarts replaces it with the
     * refetched item on SUCCESS.
     */
    private MediaItem mediaItem;
    /**
     * Tracks which caption and described-video tracks exist, whether each is on, and the
     * forced-config-change flag. It is handed to PlayerManager.initialize on first start.
     */
    private MediaState mediaState;
    private PlayerManager playerManager;
    private MediaViewModel mediaViewModel;

    private ProgressBar progressBar;
    private AccessibilityManager accessibilityManager;

    private ImageButton closedCaptionsButton;
    private ImageButton fullScreen;
    private ImageButton closeController;
    private ImageButton minimizeMediaButton;
    private ImageButton describedVideoButton;
    private ImageButton playIB;
    private ImageButton pauseIB;
    private FrameLayout playPauseContainer;
    private TextView liveContent;
    /**
     * The host context, cast in onAttach; it receives immersive-mode requests, the cast button and
     * unrecoverable player errors.
     */
    private Callbacks callbacks;
    private View share;

    private CbcSharedPreferences cbcSharedPreferences;


    /**
     * Both values travel in the arguments bundle, so they survive recreation. useActivePlayer lets
     * a new fragment adopt the MediaState of a player that is already running.
     */
    public static VideoFragment newInstance(MediaItem mediaItem, boolean useActivePlayer) {
        Bundle args = new Bundle();
        args.putParcelable("media_item", mediaItem);
        args.putBoolean("use_active_player", useActivePlayer);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be implemented by the hosting Activity, since onAttach casts the context to it.
     */
    public interface Callbacks {
        void enterImmersiveMode();

        void setMediaRouteButton(MediaRouteButton mediaRouteButton);

        void onPlayerError(Throwable error);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks.
        callbacks = (Callbacks) context;
        callbacks.enterImmersiveMode();
        // Set here because onAttach runs before onViewCreated, which needs playerManager in
        // handleArgsAndSavedStates.
        playerManager = PlayerManager.getInstance(context);
        accessibilityManager = ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE));
        cbcSharedPreferences = CbcSharedPreferences.getInstance(CbcApplication.getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance, and with it mediaState, mediaItem and playerManager, is kept
        // across configuration changes such as the rotations that toggleFullScreenMode requests.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first, because the code below reads mediaItem and mediaState, and the player
        // must be initialized before any observers attach.
        handleArgsAndSavedStates(savedInstanceState);

        final MediaRouteButton mediaRouteButton = view.findViewById(R.id.media_route_button);
        // When casting is not allowed by remote config, the host never receives the route button.
        if (CbcUtilsKt.isChromecastAllowed(remoteAppConfigRepository.get())) {
            mediaRouteButton.setVisibility(View.VISIBLE);
            callbacks.setMediaRouteButton(mediaRouteButton);
        } else {
            mediaRouteButton.setVisibility(View.GONE);
        }

        progressBar = view.findViewById(R.id.progress_bar);

        // These controls live in the player's controller layout, so they are found through
        // playerView rather than the fragment's root view.
        closedCaptionsButton = playerView.findViewById(R.id.closed_captions);
        describedVideoButton = playerView.findViewById(R.id.described_video);
        fullScreen = playerView.findViewById(R.id.fullscreen);
        minimizeMediaButton = playerView.findViewById(R.id.minimize_media_button);
        playPauseContainer = playerView.findViewById(R.id.play_pause_container);
        playIB = playPauseContainer.findViewById(R.id.exo_play);
        pauseIB = playPauseContainer.findViewById(R.id.exo_pause);
        liveContent = playerView.findViewById(R.id.liveContent);
        closeController = playerView.findViewById(R.id.close_controller);
        share = playerView.findViewById(R.id.share);

        setUpGestureDetector(view);

        setupTouchTargetSize();

        ((TextView) view.findViewById(R.id.media_title)).setText(mediaItem.getTitle());

        closeController.setOnClickListener(v -> playerView.hideController());

        closedCaptionsButton.setOnClickListener(v -> {
            // Taps do nothing until the captions-availability observer has marked the track as
            // set.
            if (playerManager != null && mediaState.isCaptionsTrackSet()) {
                playerView.showController();
                playerManager.toggleClosedCaptions();
                toggleClosedCaptionsUiState(playerManager.isClosedCaptionsOn());
            }
        });

        describedVideoButton.setOnClickListener(v -> {
            if (playerManager != null && mediaState.isDescribedVideoTrackSet()) {
                playerView.showController();
                playerManager.toggleDescribedVideo();
                toggleDescribedVideoUiState(playerManager.isDescribedVideoOn());
            }
        });

        minimizeMediaButton.setOnClickListener(v -> minimize());

        share.setOnClickListener(v -> onShare());

        // Restores the captions tint on recreation; otherwise the observer sets it once the track
        // is reported.
        if (mediaState.isCaptionsTrackSet()) {
            toggleClosedCaptionsUiState(mediaState.isClosedCaptionsOn());
        }

        // Gives the fullscreen button the icon and description for the orientation the fragment
        // opens in.
        setupCurrentOrientationUI(getResources().getConfiguration().orientation);

        fullScreen.setOnClickListener(v -> {
            playerView.showController();
            toggleFullScreenMode();
        });

        playIB.setOnClickListener(v -> setPlayPauseStatus(true));
        pauseIB.setOnClickListener(v -> setPlayPauseStatus(false));

        if (mediaItem.isLive()) {
            showLiveUiState();
        }

        setupOnboardingTooltipForMinimizeMediaButton(view);

        //restores immersive mode on system ui changes
        view.setOnSystemUiVisibilityChangeListener(visibility -> callbacks.enterImmersiveMode());

        // Scoped to this fragment, so the retained instance keeps the same view model.
        mediaViewModel = new ViewModelProvider(this, MediaViewModelFactory.getInstance())
                .get(MediaViewModel.class);
        observeMediaItemForHlsRestarts();
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        observePlayerManagerData(getView());

        CbcUtils.sBackFromVideo = true;
        logger.i(TAG, "Media source Id:: = " + mediaItem.getSourceId());
    }

    /**
     * Drives the player and the icons together. setPlayPauseUI below only syncs the icons with a
     * state the player already has.
     */
    void setPlayPauseStatus(Boolean isPlay) {
        if (isPlay) {
            playerManager.play();
            playIB.setVisibility(View.INVISIBLE);
            pauseIB.setVisibility(View.VISIBLE);
        } else {
            playerManager.pause();
            playIB.setVisibility(View.VISIBLE);
            pauseIB.setVisibility(View.INVISIBLE);
        }
    }

    void setPlayPauseUI(Boolean isPlay) {
        if (isPlay) {
            playIB.setVisibility(View.INVISIBLE);
            pauseIB.setVisibility(View.VISIBLE);
        } else {
            playIB.setVisibility(View.VISIBLE);
            pauseIB.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void minimize() {
        // Detaches the immersive-mode listener first so the system bars are not forced hidden
        // again while minimizing.
        if (getView() != null) {
            getView().setOnSystemUiVisibilityChangeListener(null);
        }
        super.minimize();
    }

    /**
     * MediaState sources, in order: saved state, then the active player's state when
     * useActivePlayer is true and it exists, then a default.
     */
    private void handleArgsAndSavedStates(@Nullable Bundle savedInstanceState) {
        CbcUtils.requireNotNull(getArguments(), "Arguments should not have been null");
        mediaItem = getArguments().getParcelable("media_item");
        boolean useActivePlayer = getArguments().getBoolean("use_active_player", false);

        if (savedInstanceState != null) {
            mediaState = CbcUtils.requireNotNull(savedInstanceState.getParcelable(KEY_MEDIA_STATE));
        } else if (useActivePlayer && playerManager.getMediaState() != null) {
            mediaState = playerManager.getMediaState();
        } else {
            mediaState = MediaState.createDefault();
        }

        // Only starts a player when none exists, so a fragment that joins an active player does
        // not restart it.
        if (!playerManager.isPlayerInstantiated()) {
            playerManager.initialize(mediaItem, mediaState);
        }
    }

    private void observePlayerManagerData(View view) {
        playerManager.getAdContainer().observe(getViewLifecycleOwner(), adViewProvider -> {
            // Adds the ad view only when it has no parent; adding a child that already has a
            // parent throws IllegalStateException.
            if (adViewProvider != null && adViewProvider.getAdViewGroup() != null &&
                    adViewProvider.getAdViewGroup().getParent() == null) {
                final FrameLayout mediaContainer = view.findViewById(R.id.media_container);
                mediaContainer.addView(adViewProvider.getAdViewGroup());
            }
        });
        playerManager.observePlayer(getViewLifecycleOwner(), player -> playerView.setPlayer(player));
        playerManager.getControllerVisibility().observe(getViewLifecycleOwner(), controllerVisible -> {
            // Shows the controller only on the first true emission of the player's lifetime. Every
            // later emission, true or false, hides it.
            if (TRUE.equals(controllerVisible) && !playerManager.hasSeenVideoPlayerControllerInitially()) {
                playerView.showController();
                playerManager.setHasSeenVideoPlayerControllerInitially(true);
            } else {
                playerView.hideController();
            }
        });

        playerManager.getIsCaptionsTrackAvailable().observe(getViewLifecycleOwner(), isCaptionsTrackAvailable -> {
            if (TRUE.equals(isCaptionsTrackAvailable)) {
                mediaState.setCaptionsTrackSet(true);

                setVisibleOrGone(closedCaptionsButton, true);

                // A stored caption preference of true forces captions on; false keeps whatever
                // mediaState already holds, such as a restored on state.
                boolean isCcEnabled = cbcSharedPreferences.getBoolean("isCcEnabled", false);
                if (isCcEnabled) {
                    mediaState.setClosedCaptionsOn(isCcEnabled);
                }
                boolean isClosedCaptionsOn = mediaState.isClosedCaptionsOn();
                toggleClosedCaptionsUiState(isClosedCaptionsOn);
                // Applies the resolved caption state to the player as well as to the button.
                playerManager.toggleClosedCaptions(isClosedCaptionsOn);
            }
        });
        playerManager.getIsDescribedVideoTrackAvailable().observe(getViewLifecycleOwner(), isDescribedVideoTrackAvailable -> {
            if (TRUE.equals(isDescribedVideoTrackAvailable)) {
                mediaState.setDescribedVideoTrackSet(true);

                setVisibleOrGone(describedVideoButton, true);

                // Only updates the button; unlike captions, the player's described-video setting
                // is not pushed here.
                toggleDescribedVideoUiState(mediaState.isDescribedVideoOn());
            }
        });
        playerManager.getPlayerState().observe(getViewLifecycleOwner(), state -> {
            if (state == null) {
                return;
            }
            // The Player.STATE_* code is carried in the pair's second value.
            switch (state.second) {
                case Player.STATE_IDLE:
                    onDoneLoading();
                    break;
                case Player.STATE_BUFFERING:
                    onLoading();
                    onDoneLoading();
                    break;
                case Player.STATE_READY:
                    onDoneLoading();
                    break;
                case Player.STATE_ENDED:
                    break;
                // An unknown state code exits early and leaves the controls and listener
                // unchanged.
                default:
                    return;
            }
            // Every known state, ENDED included, ends with the spinner hidden, controls shown and
            // the icons synced to isPlaying.
            onDoneLoading();
            setPlayPauseUI(playerManager.isPlaying());
            // Rebinds play so that later taps replay mediaItem from the start through
            // PlayerManager.play(mediaItem), rather than resuming.
            playIB.setOnClickListener(v -> setRestart());
        });
        playerManager.getPlaybackException().observe(getViewLifecycleOwner(), playbackException -> {
            // The event wrapper delivers each exception once, so redelivery on resubscribe does
            // not repeat the handling.
            if (playbackException != null && !playbackException.getHasBeenHandled()) {
                onError(playbackException.getContentIfNotHandled());
            }
        });
    }

    /**
     * Only errors the detector does not classify reach the host.
     */
    private void onError(Throwable error) {
        if (playerErrorDetector.hasFallenBehindLiveStream(error)) {
            logger.i(TAG, "Fell behind live stream");
            playerManager.hotRestart();
        } else if (playerErrorDetector.shouldRefetchSmil(error)) {
            logger.i(TAG, "Refetching SMIL");
            // The refreshed item comes back through observeMediaItemForHlsRestarts.
            mediaViewModel.updateThePlatformData(mediaItem);
        } else {
            callbacks.onPlayerError(error);
        }
    }

    private void setRestart() {
        playerManager.play(mediaItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        setPlayerControllerAccessibilityState();
    }

    /**
     * Screen readers need longer timeouts and an explicit close button, because an auto-hiding
     * controller is hard to reach by touch exploration.
     */
    private void setPlayerControllerAccessibilityState() {
        if (accessibilityManager == null) {
            return;
        }

        // Counts as on only when both accessibility and touch exploration are enabled.
        boolean accessibilityServicesOn = accessibilityManager.isEnabled() &&
                accessibilityManager.isTouchExplorationEnabled();

        if (accessibilityServicesOn) {
            playerView.showController();
        }

        int controllerTimeoutMs = getResources().getInteger(accessibilityServicesOn
                ? R.integer.accessibility_playback_controller_timeout
                : R.integer.playback_controller_timeout);
        playerView.setControllerShowTimeoutMs(controllerTimeoutMs);

        setVisibleOrGone(closeController, accessibilityServicesOn);
    }

    private void showLiveUiState() {
        setVisibleOrGone(liveContent, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // By now any rotation requested by toggleFullScreenMode has been applied, so later
        // configuration changes update the orientation UI again.
        mediaState.setForcedConfigChange(false);
    }

    /**
     * Sets the button for the orientation being requested. In landscape it asks for portrait and
     * shows the enter icon; in portrait it asks for landscape and shows the exit icon.
     */
    private void toggleFullScreenMode() {
        final int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == ORIENTATION_LANDSCAPE) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            onEnterFullscreenMode();
        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            onExitFullscreenMode();
        }

        // Makes onConfigurationChanged skip setupCurrentOrientationUI for the rotation this call
        // triggers, because the icon is already set above.
        mediaState.setForcedConfigChange(true);
    }

    private void setupTouchTargetSize() {
        // Enlarges the tap area of small controls to MIN_TOUCH_SIZE_DP inside the player view
        // without changing their drawn size.
        ViewUtils.changeTouchableAreaOfView(playerView, fullScreen, (int) convertDpToPixel(Constants.MIN_TOUCH_SIZE_DP, requireContext()));
        ViewUtils.changeTouchableAreaOfView(playerView, minimizeMediaButton, (int) convertDpToPixel(Constants.MIN_TOUCH_SIZE_DP, requireContext()));
        ViewUtils.changeTouchableAreaOfView(playerView, closedCaptionsButton, (int) convertDpToPixel(Constants.MIN_TOUCH_SIZE_DP, requireContext()));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A user-driven rotation updates the button. Whatever the flag, the play/pause icons are
        // re-synced below.
        if (!mediaState.isForcedConfigChange()) {
            setupCurrentOrientationUI(newConfig.orientation);
        }
        setPlayPauseUI(playerManager.isPlaying());
    }

    private void setupCurrentOrientationUI(int currentOrientation) {
        // In landscape the button offers to leave fullscreen; otherwise it offers to enter.
        if (currentOrientation == ORIENTATION_LANDSCAPE) {
            onExitFullscreenMode();
        } else {
            onEnterFullscreenMode();
        }
    }

    private void onExitFullscreenMode() {
        setFullscreenButton(R.string.fullscreen_exit, R.drawable.ic_fullscreen_exit);
    }

    private void onEnterFullscreenMode() {
        setFullscreenButton(R.string.fullscreen_enter, R.drawable.ic_fullscreen);
    }

    private void setFullscreenButton(int stringId, int resId) {
        fullScreen.setContentDescription(getString(stringId));
        fullScreen.setImageResource(resId);
    }

    /**
     * The on state shows the "turn off" description and the off state shows "turn on", because the
     * description names the tap's action.
     */
    private void toggleClosedCaptionsUiState(boolean shouldTurnOn) {
        toggleButtonUiState(closedCaptionsButton, shouldTurnOn,
                R.string.closed_captions_turn_off_content_desc,
                R.string.closed_captions_turn_on_content_desc
        );
    }

    private void toggleDescribedVideoUiState(boolean shouldTurnOn) {
        toggleButtonUiState(describedVideoButton, shouldTurnOn,
                R.string.described_video_turn_off_content_desc,
                R.string.described_video_turn_on_content_desc
        );
    }

    private void toggleButtonUiState(ImageButton imageButton, boolean isInOnState,
                                     int contentDescInOnState,
                                     int contentDescInOffState) {
        // The white tint marks the feature as on and the dark grey marks it as off.
        int colorId = isInOnState ? R.color.cbcWhite : R.color.cbcGreyDark;
        imageButton.setColorFilter(ContextCompat.getColor(requireActivity(), colorId), PorterDuff.Mode.SRC_IN);
        imageButton.setContentDescription(getString(isInOnState ? contentDescInOnState : contentDescInOffState));
    }

    /**
     * Hiding play/pause while the spinner shows keeps both from drawing in the same place.
     */
    private void onLoading() {
        toggleProgressBar(true);
        toggleMediaControlsVisibility(false);
    }

    private void onDoneLoading() {
        toggleProgressBar(false);
        toggleMediaControlsVisibility(true);
    }

    private void toggleMediaControlsVisibility(boolean isVisible) {
        // INVISIBLE keeps the container's layout space, while the progress bar uses GONE.
        setVisibleOrInvisible(playPauseContainer, isVisible);
    }

    private void toggleProgressBar(boolean isVisible) {
        setVisibleOrGone(progressBar, isVisible);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the PlayerManager's MediaState rather than this fragment's field.
        if (playerManager != null) {
            outState.putParcelable(KEY_MEDIA_STATE, playerManager.getMediaState());
        }
    }

    @Override
    protected MediaItem getMediaItem() {
        return mediaItem;
    }

    /**
     * Handles view-model events from a SMIL refetch: LOADING shows the spinner, ERROR goes to the
     * host, and SUCCESS swaps in the new item.
     */
    public void observeMediaItemForHlsRestarts() {
        mediaViewModel.getMediaItem().observe(getViewLifecycleOwner(), mediaItemEvent -> {
            if (mediaItemEvent != null) {
                // Returns null once the event has been consumed, so an observer re-attached after
                // recreation does not replay it.
                final Resource<MediaItem> mediaItemResourceEvent = mediaItemEvent.getContentIfNotHandled();
                if (mediaItemResourceEvent != null) {
                    switch (mediaItemResourceEvent.status) {
                        case LOADING:
                            onLoading();
                            break;
                        case ERROR:
                            onDoneLoading();
                            callbacks.onPlayerError(mediaItemResourceEvent.throwable);
                            break;
                        case SUCCESS:
                            onDoneLoading();
                            mediaItem = mediaItemResourceEvent.data;
                            // Hot-restarts the existing player when it can; otherwise initializes
                            // a new player with the refreshed item.
                            if (playerManager.canHotRestart()) {
                                playerManager.hotRestart(mediaItem);
                            } else {
                                playerManager.initialize(mediaItem);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected String getTooltipPrefsKey() {
        return "has_engaged_with_minimize_media_tooltip_video";
    }
}
