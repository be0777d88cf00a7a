/*
 * Shared base for audio and video playback fragments. onAttach loads default SharedPreferences,
 * which onCreate needs to read the tooltip flag under the subclass's key. onViewCreated finds the
 * player view that the tooltip listener later uses. Subclasses call the tooltip and gesture
 * helpers and supply the item that sharing reads. A downward swipe minimizes by pressing back on
 * the host activity.
 */
package ca.cyletra.android.player.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;

import ca.cyletra.android.R;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.ui.OnSwipeListener;
import ca.cyletra.android.ui.SwipeInterceptingConstraintLayout;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.ViewUtils;

public abstract class MediaFragment extends Fragment {
  /**
   * The item's guid is appended to this base when the item has no share URL of its own.
   */
  private final static String SHARE_MEDIA_URL_BASE = "https://www.cyletra.ca/player/play/";

  private final static String TAG = MediaFragment.class.getSimpleName();
  protected PlayerView playerView;
  protected SharedPreferences sharedPreferences;
  /**
   * The tooltip flag is loaded from preferences. The swipe flag lasts only for this fragment
   * instance, so only one swipe-down is acted on.
   */
  private boolean hasEngagedWithMinimizeMediaTooltip, hasHandledSwipeEvent;

  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hasEngagedWithMinimizeMediaTooltip = sharedPreferences.getBoolean(getTooltipPrefsKey(), false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    playerView = view.findViewById(R.id.player_view);
  }

  /**
   * The tooltip appears at most once: the preference is written as soon as the overlay is shown,
   * so it stays hidden next time even if the user never taps it. Tapping the overlay or its button
   * hides it and shows the player controls.
   */
  protected void setupOnboardingTooltipForMinimizeMediaButton(@NonNull View layout) {
    if (hasEngagedWithMinimizeMediaTooltip) return;

    sharedPreferences.edit().putBoolean(getTooltipPrefsKey(), true).apply();

    final View overlay = layout.findViewById(R.id.minimize_media_tooltip);
    final View gotItButton = overlay.findViewById(R.id.got_it);
    ViewUtils.setVisibleOrGone(overlay, true);

    View.OnClickListener listener = v -> {
      playerView.showController();
      hasEngagedWithMinimizeMediaTooltip = true;
      ViewUtils.setVisibleOrGone(overlay, false);
    };

    overlay.setOnClickListener(listener);
    gotItButton.setOnClickListener(listener);
  }

  protected void setUpGestureDetector(View layout) {
    if (layout instanceof SwipeInterceptingConstraintLayout) {
      ((SwipeInterceptingConstraintLayout) layout).setOnSwipeListener(new OnSwipeListener(getContext()) {
        @Override public boolean onSwipe(final Direction direction) {
          // Only the first downward swipe minimizes. Later swipes and other directions go to the
          // default handling.
          if (!hasHandledSwipeEvent && Direction.DOWN == direction) {
            minimize();
            hasHandledSwipeEvent = true;
            return true;
          }

          return super.onSwipe(direction);
        }
      });
    } else {
      LogUtils.LOGE(TAG, "Container view isn't SwipeInterceptingConstraintLayout");
    }
  }

  /**
   * In MediaActivity, a back press closes the player with the slide-down animation and shows the
   * navigation bar again.
   */
  protected void minimize() {
    requireActivity().onBackPressed();
  }

  protected void onShare() {
    // An empty or null share URL falls back to the guid. For example, a guid of "abc" with no
    // share URL shares the base followed by "abc".
    String mediaTitle = getMediaItem().getTitle(),
            shareUrl = !TextUtils.isEmpty(getMediaItem().getShareUrl())
                    ? getMediaItem().getShareUrl() // First try the share_url from previous screen if any,
                    :SHARE_MEDIA_URL_BASE + getMediaItem().getGuid(); // otherwise fall back to the Guid.

    // The title and URL are passed to the dialog under the key_title and key_url keys.
    Bundle bundle = new Bundle();
    bundle.putString("key_title", mediaTitle);
    bundle.putString("key_url", shareUrl);
    CbcUtils.showDialog(requireActivity(), 1, bundle);
  }

  protected abstract MediaItem getMediaItem();

  protected abstract String getTooltipPrefsKey();
}
