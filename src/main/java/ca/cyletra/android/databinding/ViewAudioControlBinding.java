/*
 * Binds the view_audio_control layout, a ConstraintLayout whose sixteen required children become
 * final fields: five TextViews, a ProgressBar, the audioTitleContainer LinearLayout, four
 * ImageButtons, the playPauseContainer FrameLayout, a media3 DefaultTimeBar, a SeekBar and two
 * ImageViews. bind looks them up in field order, recording each id before its lookup, and throws
 * naming the first absent one; inflate only creates and optionally attaches the tree before
 * delegating to bind.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ViewAudioControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioDescription;

  @NonNull
  public final ProgressBar audioLoading;

  @NonNull
  public final TextView audioSpeedTextView;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final LinearLayout audioTitleContainer;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as androidx.media3.ui.DefaultTimeBar, so the layout must declare that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final FrameLayout playPauseContainer;

  @NonNull
  public final ImageView volumeMuteImage;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final ImageView volumeUpImage;

  /**
   * The private constructor only stores references; all presence checks happen in bind before it
   * is called.
   */
  private ViewAudioControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioDescription, @NonNull ProgressBar audioLoading,
      @NonNull TextView audioSpeedTextView, @NonNull TextView audioTitle,
      @NonNull LinearLayout audioTitleContainer, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull FrameLayout playPauseContainer,
      @NonNull ImageView volumeMuteImage, @NonNull SeekBar volumeSeekBar,
      @NonNull ImageView volumeUpImage) {
    this.rootView = rootView;
    this.audioDescription = audioDescription;
    this.audioLoading = audioLoading;
    this.audioSpeedTextView = audioSpeedTextView;
    this.audioTitle = audioTitle;
    this.audioTitleContainer = audioTitleContainer;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.playPauseContainer = playPauseContainer;
    this.volumeMuteImage = volumeMuteImage;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeUpImage = volumeUpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the tree gets no parent LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root parent-derived
    // LayoutParams while still returning the root itself.
    View root = inflater.inflate(R.layout.view_audio_control, parent, false);
    if (attachToParent) {
      // Manual attach places the root at the end of parent's children; parent must be non-null
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of sixteen lookups; order matches the fields, so with several views absent the
      // message names whichever comes first here, e.g. audio_description before exo_play.
      id = R.id.audio_description;
      TextView audioDescription = ViewBindings.findChildViewById(rootView, id);
      if (audioDescription == null) {
        break missingId;
      }

      id = R.id.audio_loading;
      ProgressBar audioLoading = ViewBindings.findChildViewById(rootView, id);
      if (audioLoading == null) {
        break missingId;
      }

      id = R.id.audio_speed_text_view;
      TextView audioSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedTextView == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.audio_title_container;
      // Each lookup is assigned to the expected type; an audio_title_container that is not a
      // LinearLayout fails on this assignment with ClassCastException rather than returning null.
      LinearLayout audioTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleContainer == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.play_pause_container;
      FrameLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.volumeMuteImage;
      ImageView volumeMuteImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeMuteImage == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Last lookup; failing here means all fifteen earlier views exist, and the message names
      // volumeUpImage.
      id = R.id.volumeUpImage;
      ImageView volumeUpImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeUpImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast to ConstraintLayout happens last,
      // after all sixteen children were resolved.
      return new ViewAudioControlBinding((ConstraintLayout) rootView, audioDescription,
          audioLoading, audioSpeedTextView, audioTitle, audioTitleContainer, exoDuration, exoFfwd,
          exoPause, exoPlay, exoPosition, exoProgress, exoRew, playPauseContainer, volumeMuteImage,
          volumeSeekBar, volumeUpImage);
    }
    // Example: if exo_progress alone is missing, the ten lookups before it pass, id holds
    // exo_progress when the break happens and the message names it; the five lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
