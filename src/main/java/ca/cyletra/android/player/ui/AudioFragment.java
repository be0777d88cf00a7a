/*
 * Shows playback controls for a single audio item on top of the shared PlayerManager. onAttach
 * fetches the manager and themed content. onCreate then reads the MediaItem from the arguments,
 * restores or creates a MediaState, starts the player if none exists yet and picks the starting
 * speed. onViewCreated wires the play and pause buttons, the speed toggle and the volume bar, and
 * observes the manager's LiveData to swap the play and pause buttons and show a spinner while
 * buffering. onAttach must run before onCreate, because onCreate uses playerManager.
 */
package ca.cyletra.android.player.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.ui.DefaultTimeBar;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.player.controller.MediaController;
import ca.cyletra.android.player.utils.MediaState;
import ca.cyletra.android.player.utils.PlayerManager;
import ca.cyletra.android.ui.ThemedContent;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment controls for audio
 */
public class AudioFragment extends MediaFragment implements MediaController {

    private final String TAG = this.getClass().getName();
    private static final String KEY_MEDIA_STATE = "media_state";

    /**
     * The item is stored under "media_item", the same key onCreate reads back, so the two keys
     * must stay equal.
     */
    public static AudioFragment newInstance(final MediaItem mediaItem) {

        final Bundle args = new Bundle();
        args.putParcelable("media_item", mediaItem);

        final AudioFragment fragment = new AudioFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull final Context context) {

        super.onAttach(context);
        LogUtils.LOGI(TAG, "onAttach");

        // Assigned here rather than in onCreate, because onCreate already calls
        // isPlayerInstantiated and initialize on it.
        playerManager = PlayerManager.getInstance(context);
        themedContent = CbcApplication.getThemedContent(context);
    }

    @Override
    protected String getTooltipPrefsKey() {
        return "has_engaged_with_minimize_media_tooltip_audio";
    }

    /**
     * Kept in ascending order because onCreate finds the current speed with
     * Collections.binarySearch; speedIndex always indexes into this list.
     */
    private static final List<Float> speeds = Collections.unmodifiableList(
            Arrays.asList(0.5f, 1.0f, 1.5f, 2.0f));

    private ProgressBar audioLoading;
    private ImageView audioThumbnailImageView;
    private TextView audioDescriptionTextView;
    private TextView audioTitleTextView;
    private ImageView collapseAudio;
    private SeekBar volumeSeekBar;
    private TextView audioSpeedTextView;
    private DefaultTimeBar exoProgress;
    private TextView exoDuration;
    private TextView exoPosition;
    private AudioManager audioManager;
    private ThemedContent themedContent;
    /**
     * Index 1 is 1.0x; onCreate overwrites it with the index of the restored or current player
     * speed.
     */
    private int speedIndex = 1;
    /**
     * Holds the view ids of the play and pause buttons; hideAllUiPlaybackStatesExcept leaves
     * exactly one of them visible.
     */
    private Set<Integer> uiPlaybackStates = new HashSet<>();
    private MediaState mediaState;
    private MediaItem mediaItem;
    private PlayerManager playerManager;
    private View share;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LogUtils.LOGI(TAG, "onCreate");

        // Keeps this instance, and with it mediaItem, mediaState and speedIndex, across
        // configuration changes.
        setRetainInstance(true);
        CbcUtils.requireNotNull(getArguments(), "Arguments should not have been null");

        mediaItem = getArguments().getParcelable("media_item");
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);

        if (savedInstanceState != null) {

            // Restores the state that onSaveInstanceState wrote under KEY_MEDIA_STATE; a fresh
            // start uses the defaults instead.
            mediaState = CbcUtils.requireNotNull((MediaState) savedInstanceState.getParcelable(KEY_MEDIA_STATE));
        } else {

            mediaState = MediaState.createDefault();
        }

        uiPlaybackStates.addAll(Arrays.asList(R.id.exo_play, R.id.exo_pause));

        // If ExoPlayer wasn't instantiated, initialize it
        if (!playerManager.isPlayerInstantiated()) {

            // Initialize the manager playback state
            playerManager.initialize(mediaItem, mediaState);
            // Find out the index of the start speed
            this.speedIndex = Collections.binarySearch(speeds, mediaState.getAudioSpeed());
        } else {
            // The player already exists, so pick up its current speed
            float audioSpeed = playerManager.getAudioSpeed();
            // The result is a usable index only when the speed exactly equals one of the listed
            // floats; for example, 1.5f gives 2.
            this.speedIndex = Collections.binarySearch(speeds, audioSpeed);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        LogUtils.LOGI(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_audio, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        LogUtils.LOGI(TAG, "onViewCreated");

        // These views are looked up inside playerView, not in the fragment's root view.
        audioDescriptionTextView = playerView.findViewById(R.id.audio_description);
        audioTitleTextView = playerView.findViewById(R.id.audio_title);
        audioThumbnailImageView = playerView.findViewById(R.id.audio_thumbnail);

        collapseAudio = playerView.findViewById(R.id.collapse_audio);
        volumeSeekBar = playerView.findViewById(R.id.volume_seek_bar);
        audioSpeedTextView = playerView.findViewById(R.id.audio_speed_text_view);
        audioLoading = playerView.findViewById(R.id.audio_loading);
        share = playerView.findViewById(R.id.share);
        exoProgress = playerView.findViewById(R.id.exo_progress);
        exoDuration = playerView.findViewById(R.id.exo_duration);
        exoPosition = playerView.findViewById(R.id.exo_position);

        collapseAudio.setOnClickListener((view1) -> minimize());

        // A TextView has to be selected for marquee ellipsizing to scroll.
        audioTitleTextView.setSelected(true);

        // Pushes the speed at speedIndex to the label, mediaState and the player straight away, so
        // all three agree before any tap.
        setAudioSpeed();
        audioSpeedTextView.setOnClickListener(v -> this.changeAudioSpeed());

        playerView.findViewById(R.id.exo_play).setOnClickListener(v -> playerManager.play(mediaItem));

        playerView.findViewById(R.id.exo_pause).setOnClickListener(v -> playerManager.pause());

        populateMediaInformation(mediaItem);

        playerView.showController();
        playerView.setControllerHideOnTouch(false);

        // Match the seek bar to the music stream's volume range
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The initial progress is set before the listener is attached, so it does not trigger a
        // write back to the stream.
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar,
                                          int i,
                                          final boolean b) {
                // Flag 0 changes the volume without showing the system volume UI. Progress set
                // from volumeUp or volumeDown also passes through here, writing back the value
                // just read.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) { }
        });

        observePlayerManagerData();

        setupOnboardingTooltipForMinimizeMediaButton(view);

        setUpGestureDetector(view);

        share.setOnClickListener(v -> onShare());

        // INVISIBLE rather than GONE keeps the layout space for these views when the item is live
        // radio, which has no fixed position or duration.
        if(mediaItem != null && mediaItem.isLiveRadio()) {
            exoProgress.setVisibility(View.INVISIBLE);
            exoDuration.setVisibility(View.INVISIBLE);
            exoPosition.setVisibility(View.INVISIBLE);
        }
    }

    private void changeAudioSpeed() {

        // Wraps around the list: from 2.0x (index 3), (3 + 1) % 4 = 0 gives 0.5x.
        speedIndex = (speedIndex + 1) % speeds.size();
        setAudioSpeed();
    }

    private void setAudioSpeed() {

        float speed = speeds.get(speedIndex);
        // Float concatenation yields labels such as "1.0x" and "0.5x".
        final String speedDisplay = speed + "x";
        audioSpeedTextView.setText(speedDisplay);
        mediaState.setAudioSpeed(speed);
        playerManager.setAudioSpeed(speed);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {

        super.onSaveInstanceState(outState);
        if (playerManager != null) {

            // Saves the manager's current state rather than the mediaState field, and onCreate
            // reads it back on recreation.
            outState.putParcelable(KEY_MEDIA_STATE, playerManager.getMediaState());
        }
    }

    @Override
    public void volumeDown() {

        // Does not change the volume itself; it resyncs the seek bar with the stream volume after
        // it has been changed elsewhere.
        if (playerManager.isPlayerInstantiated()) {

            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Override
    public void volumeUp() {

        if(playerManager.isPlayerInstantiated()) {

            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    private void observePlayerManagerData() {

        // The player binding is tied to this fragment, while the two observers below use the view
        // lifecycle and stop when the view is destroyed.
        playerManager.observePlayer(this, player -> playerView.setPlayer(player));
        playerManager.getControllerVisibility().observe(getViewLifecycleOwner(), showController -> {
            if (showController != null && showController) {

                playerView.showController();
            } else {

                playerView.hideController();
            }
        });
        playerManager.getPlayerState().observe(getViewLifecycleOwner(), statePair -> {
            if (statePair == null) {

                return;
            }

            boolean playWhenReady = statePair.first;
            int playbackState = statePair.second;

            // For example, (true, BUFFERING) shows pause along with the spinner, while (true,
            // IDLE) or any state with playWhenReady false shows play.
            if (playWhenReady && playbackState != Player.STATE_IDLE) {

                hideAllUiPlaybackStatesExcept(R.id.exo_pause);
            } else {

                hideAllUiPlaybackStatesExcept(R.id.exo_play);
            }

            ViewUtils.setVisibleOrGone(audioLoading, Player.STATE_BUFFERING == playbackState);
        });
    }

    private void hideAllUiPlaybackStatesExcept(final int exception) {

        // Updates may arrive when there is no view, and in that case nothing is changed.
        final View root = getView();
        if (root == null) {

            return;
        }

        for (final int playbackState : uiPlaybackStates) {

            // INVISIBLE rather than GONE, so the remaining button keeps its place.
            ViewUtils.setVisibleOrInvisible(root.findViewById(playbackState),
                    playbackState == exception);
        }
    }

    private void populateMediaInformation(final MediaItem mediaItem) {

        audioTitleTextView.setText(mediaItem.getTitle());
        audioDescriptionTextView.setText(mediaItem.getShowName());
        // An empty or missing thumbnail URL falls back to the current theme's placeholder image.
        GlideApp.with(this)
                .load(!TextUtils.isEmpty(mediaItem.getThumbnailUrl()) ?
                        mediaItem.getThumbnailUrl() : themedContent.getCurrentThemePlaceholderImage())
                .into(audioThumbnailImageView);
    }

    /**
     * Gives the MediaFragment base class the item this fragment was created with.
     */
    @Override
    protected MediaItem getMediaItem() {
        return mediaItem;
    }
}
