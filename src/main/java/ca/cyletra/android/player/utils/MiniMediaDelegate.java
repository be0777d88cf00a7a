/*
 * Shows and removes a mini player fragment in a host activity's container and, on first use, an
 * onboarding dialog that explains it. The delegate registers itself as a lifecycle observer, so
 * onResume starts the mini player and onStop removes it. The MiniMediaFragment reports MAXIMIZE
 * and CLOSE back through handleMediaAction. Whether onboarding has been seen is stored in
 * SharedPreferences, once per media kind (audio or video). The mini player is skipped while a
 * video is casting, when no player exists, or when the container is already filled.
 */
package ca.cyletra.android.player.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ca.cyletra.android.R;
import ca.cyletra.android.player.ui.MediaActivity;
import ca.cyletra.android.player.ui.MiniMediaFragment;
import ca.cyletra.android.ui.AudioMiniMediaOnboardingDialogFragment;
import ca.cyletra.android.ui.VideoMiniMediaOnboardingDialogFragment;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.Supplier;
import ca.cyletra.android.utils.ViewUtils;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;

public class MiniMediaDelegate implements DefaultLifecycleObserver, MiniMediaFragment.MiniMediaListener {
    private static final String TAG = MiniMediaDelegate.class.getSimpleName();
    /**
     * The same tag is used both to show the dialog and to find it again for the showing and
     * dismiss checks.
     */
    private static final String MINI_MEDIA_ONBOARDING_TAG = "mini_media_onboarding";
    /**
     * Audio and video use separate keys, so each kind shows its own onboarding once.
     */
    private static final String KEY_HAS_SEEN_ONBOARDING_AUDIO = "has_seen_onboarding_audio";
    private static final String KEY_HAS_SEEN_ONBOARDING_VIDEO = "has_seen_onboarding_video";

    private final FragmentActivity fragmentActivity;
    private final int containerId;
    private final Integer bottomNavId; // can be null

    private final PlayerManager playerManager;
    /**
     * Read on every isCasting call, so it reflects the live cast state rather than the state at
     * construction.
     */
    private final Supplier<Integer> castState;
    private final boolean canShowOnboarding;
    private final SharedPreferences sharedPreferences;

    /**
     * Uses the default mini player container so callers only choose cast, onboarding and
     * bottom-nav options.
     */
    public static MiniMediaDelegate create(FragmentActivity activity,
                                           @Nullable CastContext castContext,
                                           boolean canShowOnboarding,
                                           Integer bottomNavId) {
        return create(
            activity,
            R.id.mini_media_container,
            bottomNavId,
            castContext,
            canShowOnboarding
        );
    }

    public static MiniMediaDelegate create(FragmentActivity activity,
                                           int containerId,
                                           Integer bottomNavId,
                                           @Nullable CastContext castContext,
                                           boolean canShowOnboarding) {
        Supplier<Integer> castState;
        if (castContext == null) {
            // With no CastContext the state is always NO_DEVICES_AVAILABLE, so isCasting is always
            // false and the mini player can show.
            castState = () -> CastState.NO_DEVICES_AVAILABLE;
        } else {
            castState = castContext::getCastState;
        }
        return new MiniMediaDelegate(
            activity,
            containerId,
            bottomNavId,
            PlayerManager.getInstance(activity),
            castState,
            canShowOnboarding,
            PreferenceManager.getDefaultSharedPreferences(activity)
        );
    }

    /**
     * Creates this delegate
     *
     * @param activity               which activity will host this delegate
     * @param containerId            the ID of the container that will host the MiniMedia fragment
     * @param bottomNavId            the ID of the bottom navigation bar. NULL if there is none
     * @param playerManager          {@see PlayerManager}
     * @param castState              A supplier for the current Chromecast cast state.
     *                               {@see com.google.android.gms.cast.framework.CastState}
     * @param canShowOnboarding      FALSE disables MiniMedia onboarding entirely
     * @param sharedPreferences      where the info about viewing of onboarding is stored
     */
    MiniMediaDelegate(
        @NonNull FragmentActivity activity,
        int containerId,
        Integer bottomNavId,
        @NonNull PlayerManager playerManager,
        @NonNull Supplier<Integer> castState,
        boolean canShowOnboarding,
        @NonNull SharedPreferences sharedPreferences
    ) {
        this.fragmentActivity = activity;
        this.containerId = containerId;
        this.bottomNavId = bottomNavId;
        this.playerManager = playerManager;
        this.castState = castState;
        this.canShowOnboarding = canShowOnboarding;
        this.sharedPreferences = sharedPreferences;
        // Registering here is what makes onResume and onStop fire; creating the delegate is enough
        // to wire it to the activity.
        activity.getLifecycle().addObserver(this);
    }

    private boolean isCasting() {
        int state = this.castState.get();
        // Only video counts: an audio stream with a connected or connecting cast session still
        // returns false.
        return (state == CastState.CONNECTED || state == CastState.CONNECTING) && playerManager.isVideo();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startMiniMedia();
    }

    public void startMiniMedia() {
        final FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        if (isCasting()
                || !playerManager.isPlayerInstantiated()
                || manager.findFragmentById(containerId) != null) {
            // Each skip case also dismisses any open onboarding, including when the container
            // already holds a fragment.
            closeOnboarding();
        } else {
            // The container is made visible before the fragment is added, so the new fragment is
            // not placed into a hidden view.
            setVisibility(true, containerId);
            manager.beginTransaction()
                .replace(containerId, MiniMediaFragment.create())
                .commitAllowingStateLoss();
            // Onboarding is chosen by the player's current media kind and is only attempted right
            // after a fresh mini player is added.
            setUpOnboarding(manager, playerManager.isAudio());
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Passing true keeps any onboarding dialog in place while the mini player fragment is
        // removed.
        onClose(true);
    }

    @Override
    public void handleMediaAction(MediaAction action) {
        // A null action is rejected up front; the default branch also throws for any enum value
        // other than MAXIMIZE and CLOSE.
        if (action == null) {
            throw new IllegalArgumentException("MediaAction is null ");
        }

        switch (action) {
            case MAXIMIZE:
                onMaximize();
                break;
            case CLOSE:
                onClose(false);
                break;
            default:
                throw new IllegalArgumentException("Unhandled MediaAction: " + action);
        }
    }

    public void onMaximize() {
        MediaActivity.withActivePlayer(fragmentActivity);
    }

    /**
     * Does nothing when the container is empty; otherwise hides the container and removes the
     * fragment, and dismisses onboarding only for a user close (onStop false).
     */
    public void onClose(boolean onStop) {
        final FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        final Fragment miniMediaFragment = manager.findFragmentById(containerId);
        if (miniMediaFragment == null) {
            return;
        }
        setVisibility(false, containerId);
        if (!onStop) {
            closeOnboarding();
        }
        manager.beginTransaction()
            .remove(miniMediaFragment)
            .commit();
    }

    private void setUpOnboarding(FragmentManager manager, boolean isAudio) {
        // Skips when onboarding is disabled, already seen for this media kind, or a dialog is
        // already showing.
        if (!canShowOnboarding || hasSeenOnboarding(isAudio) || isOnboardingShowing()) {
            // isOnboardingShowing looks the dialog up by tag, so any onboarding
            // dialog already shown under that tag blocks a new one
            return;
        }
        // Lets the dialog know whether a bottom navigation bar is on screen; with no bottomNavId
        // this is false.
        final boolean isBottomNavVisible = bottomNavId != null
                && fragmentActivity.findViewById(bottomNavId).getVisibility() == View.VISIBLE;
        final DialogFragment dialog = isAudio
                ? AudioMiniMediaOnboardingDialogFragment.create(isBottomNavVisible)
                : VideoMiniMediaOnboardingDialogFragment.create(isBottomNavVisible);
        dialog.show(manager, MINI_MEDIA_ONBOARDING_TAG);
        // The flag is stored as soon as the dialog is shown, so later calls skip onboarding for
        // this kind even if the user dismisses it at once.
        setHasSeenOnboarding(isAudio);
    }

    public void closeOnboarding() {
        if (!isOnboardingShowing()) {
            return;
        }
        final Fragment onboarding = getOnboardingDialog();
        // A fragment found under the tag is only dismissed if it is a DialogFragment; anything
        // else is left alone.
        if (onboarding instanceof DialogFragment) {
            ((DialogFragment)onboarding).dismiss();
        }
    }

    public boolean isOnboardingShowing() {
        return getOnboardingDialog() != null;
    }

    @Nullable
    private Fragment getOnboardingDialog() {
        return fragmentActivity.getSupportFragmentManager().findFragmentByTag(MINI_MEDIA_ONBOARDING_TAG);
    }

    private void setVisibility(boolean isVisible, int id) {
        final View view = fragmentActivity.findViewById(id);
        // A missing view is logged and ignored rather than throwing, so a layout without the
        // container or bottom bar does not crash.
        if (view == null) {
            LogUtils.LOGE(TAG, "Trying to set visibility of a null View");
            return;
        }
        ViewUtils.setVisibleOrGone(view, isVisible);
    }
    
    private boolean hasSeenOnboarding(boolean isAudio) {
        final String key = isAudio ? KEY_HAS_SEEN_ONBOARDING_AUDIO : KEY_HAS_SEEN_ONBOARDING_VIDEO;
        // Returns false when the key was never written, so a fresh install shows onboarding.
        return sharedPreferences.getBoolean(key, false);
    }

    private void setHasSeenOnboarding(boolean isAudio) {
        final String key = isAudio ? KEY_HAS_SEEN_ONBOARDING_AUDIO : KEY_HAS_SEEN_ONBOARDING_VIDEO;
        // apply() writes to disk asynchronously, while the in-memory preferences are updated at
        // once for the next hasSeenOnboarding call.
        sharedPreferences.edit().putBoolean(key, true).apply();
    }
}
