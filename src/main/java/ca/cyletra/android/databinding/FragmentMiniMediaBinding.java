/*
 * Gives typed access to the views of the fragment_mini_media layout, so callers do not need their
 * own findViewById calls. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind looks up fifteen child ids in a fixed order and calls the private constructor
 * only after every lookup has succeeded. The root must be a SwipeInterceptingConstraintLayout, and
 * a missing id makes bind throw before any binding exists.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.ui.SwipeInterceptingConstraintLayout;

/**
 * Every public field is final and set once in the constructor, so each one keeps the view that
 * bind found, for the whole life of the binding.
 */
public final class FragmentMiniMediaBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and exposed through getRoot with its concrete
   * type.
   */
  @NonNull
  private final SwipeInterceptingConstraintLayout rootView;

  @NonNull
  public final FrameLayout adSuperContainer;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView description;

  /**
   * This is not a plain view but the binding of a nested layout, built from the view under
   * R.id.guideline, so that layout's own children are reached through this object.
   */
  @NonNull
  public final MiniPlayerGuidelineBinding guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final FrameLayout playPauseReplayContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView replay;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private and does no checks of its own, so instances come only from bind,
   * which has already made sure every argument was found.
   */
  private FragmentMiniMediaBinding(@NonNull SwipeInterceptingConstraintLayout rootView,
      @NonNull FrameLayout adSuperContainer, @NonNull AppCompatImageView close,
      @NonNull TextView description, @NonNull MiniPlayerGuidelineBinding guideline,
      @NonNull ImageView image, @NonNull ImageView pause, @NonNull ImageView play,
      @NonNull FrameLayout playPauseReplayContainer, @NonNull FrameLayout playerContainer,
      @NonNull PlayerControlView playerControlView, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ImageView replay,
      @NonNull LinearLayout textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.adSuperContainer = adSuperContainer;
    this.close = close;
    this.description = description;
    this.guideline = guideline;
    this.image = image;
    this.pause = pause;
    this.play = play;
    this.playPauseReplayContainer = playPauseReplayContainer;
    this.playerContainer = playerContainer;
    this.playerControlView = playerControlView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.replay = replay;
    this.textContainer = textContainer;
    this.title = title;
  }

  /**
   * The return type is narrower than ViewBinding's View; Java's covariant returns allow this, so
   * callers get the layout's real root type without a cast.
   */
  @Override
  @NonNull
  public SwipeInterceptingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-generated layout params until someone adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching would make it return the parent
    // instead of this layout's root, and bind needs the root. The parent is passed only so the
    // inflater can build matching layout params.
    View root = inflater.inflate(R.layout.fragment_mini_media, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniMediaBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw. Only the first missing view in this order is reported, and the views
    // after it are never checked.
    missingId: {
      id = R.id.ad_super_container;
      FrameLayout adSuperContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSuperContainer == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The view is fetched as a plain View because it is handed to
      // MiniPlayerGuidelineBinding.bind rather than stored directly.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      MiniPlayerGuidelineBinding binding_guideline = MiniPlayerGuidelineBinding.bind(guideline);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_pause_replay_container;
      FrameLayout playPauseReplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseReplayContainer == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      PlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replay;
      ImageView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is some other type, even though
      // every lookup has already succeeded.
      return new FragmentMiniMediaBinding((SwipeInterceptingConstraintLayout) rootView,
          adSuperContainer, close, description, binding_guideline, image, pause, play,
          playPauseReplayContainer, playerContainer, playerControlView, playerView, progressBar,
          replay, textContainer, title);
    }
    // getResourceName gives the id's full resource name, so a missing close view produces a
    // message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
