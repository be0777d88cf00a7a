/*
 * Gives typed access to the audio_playback_controller layout, including a nested binding for the
 * minimize_media_tooltip view. bind casts the root to a ConstraintLayout, resolves the required
 * children in order, and hands the tooltip view to MinimizeMediaTooltipAudioBinding.bind. Two
 * guidelines are looked up without a check, so they may be null. A missing required view throws an
 * exception naming it, and no binding is created.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class AudioPlaybackControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root.
   */
  @NonNull
  public final ConstraintLayout audioControlsConstraintLayout;

  @NonNull
  public final ImageView audioThumbnail;

  @NonNull
  public final ImageView collapseAudio;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding built from the minimize_media_tooltip child, not the raw view.
   */
  @NonNull
  public final MinimizeMediaTooltipAudioBinding minimizeMediaTooltip;

  @NonNull
  public final ImageButton share;

  /**
   * Null when the inflated layout has no view with this ID; callers must check before use.
   */
  @Nullable
  public final Guideline tooltipEndGuideline;

  @Nullable
  public final Guideline tooltipStartGuideline;

  private AudioPlaybackControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioControlsConstraintLayout, @NonNull ImageView audioThumbnail,
      @NonNull ImageView collapseAudio, @NonNull Guideline guideline,
      @NonNull MinimizeMediaTooltipAudioBinding minimizeMediaTooltip, @NonNull ImageButton share,
      @Nullable Guideline tooltipEndGuideline, @Nullable Guideline tooltipStartGuideline) {
    this.rootView = rootView;
    this.audioControlsConstraintLayout = audioControlsConstraintLayout;
    this.audioThumbnail = audioThumbnail;
    this.collapseAudio = collapseAudio;
    this.guideline = guideline;
    this.minimizeMediaTooltip = minimizeMediaTooltip;
    this.share = share;
    this.tooltipEndGuideline = tooltipEndGuideline;
    this.tooltipStartGuideline = tooltipStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_playback_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlaybackControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any ID check, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout audioControlsConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.audio_thumbnail;
      ImageView audioThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (audioThumbnail == null) {
        break missingId;
      }

      id = R.id.collapse_audio;
      ImageView collapseAudio = ViewBindings.findChildViewById(rootView, id);
      if (collapseAudio == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.minimize_media_tooltip;
      View minimizeMediaTooltip = ViewBindings.findChildViewById(rootView, id);
      if (minimizeMediaTooltip == null) {
        break missingId;
      }
      // Runs only after the tooltip view was found. Any exception thrown by the nested bind passes
      // out of this method unchanged.
      MinimizeMediaTooltipAudioBinding binding_minimizeMediaTooltip = MinimizeMediaTooltipAudioBinding.bind(minimizeMediaTooltip);

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The tooltip guidelines are optional and may be absent.
      Guideline tooltipEndGuideline = ViewBindings.findChildViewById(rootView,
          R.id.tooltip_end_guideline);

      Guideline tooltipStartGuideline = ViewBindings.findChildViewById(rootView,
          R.id.tooltip_start_guideline);

      // id is not assigned for the two guideline lookups, so a missing guideline cannot reach the
      // error path. For example, with tooltip_end_guideline absent, the binding is still built
      // with that field null.
      return new AudioPlaybackControllerBinding((ConstraintLayout) rootView,
          audioControlsConstraintLayout, audioThumbnail, collapseAudio, guideline,
          binding_minimizeMediaTooltip, share, tooltipEndGuideline, tooltipStartGuideline);
    }
    // For example, if the share button is missing, id holds R.id.share, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
