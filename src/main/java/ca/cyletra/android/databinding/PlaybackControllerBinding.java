/*
 * Gives typed access to the controls of the playback_controller layout: transport buttons,
 * position and duration text, a DefaultTimeBar, a MediaRouteButton, caption, described-video,
 * share, fullscreen and minimize buttons, and the ConstraintLayout Guideline and Barrier helpers.
 * The inflate overloads create the layout detached, optionally add it to a parent and pass the
 * root to bind. bind needs every one of its twenty child views and fails on the first one missing,
 * so the layout must define all of these IDs. The minimize tooltip is wrapped in its own nested
 * binding rather than exposed as a plain view.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.DefaultTimeBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class PlaybackControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeController;

  @NonNull
  public final ImageButton closedCaptions;

  @NonNull
  public final ImageButton describedVideo;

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

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton fullscreen;

  @NonNull
  public final TextView liveContent;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final CustomFontTextView mediaTitle;

  @NonNull
  public final ImageButton minimizeMediaButton;

  /**
   * Holds the tooltip view as wrapped by MinimizeMediaTooltipVideoBinding.bind, not the view
   * itself; the view is found by ID like the others before being wrapped.
   */
  @NonNull
  public final MinimizeMediaTooltipVideoBinding minimizeMediaTooltip;

  @NonNull
  public final FrameLayout playPauseContainer;

  @NonNull
  public final ImageButton share;

  /**
   * Guideline and Barrier are View subclasses from ConstraintLayout, so they are found and held
   * exactly like the visible controls.
   */
  @NonNull
  public final Guideline tooltipEndGuideline;

  @NonNull
  public final Barrier topControlsBarrier;

  private PlaybackControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeController, @NonNull ImageButton closedCaptions,
      @NonNull ImageButton describedVideo, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull ImageButton fullscreen, @NonNull TextView liveContent,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull CustomFontTextView mediaTitle,
      @NonNull ImageButton minimizeMediaButton,
      @NonNull MinimizeMediaTooltipVideoBinding minimizeMediaTooltip,
      @NonNull FrameLayout playPauseContainer, @NonNull ImageButton share,
      @NonNull Guideline tooltipEndGuideline, @NonNull Barrier topControlsBarrier) {
    this.rootView = rootView;
    this.closeController = closeController;
    this.closedCaptions = closedCaptions;
    this.describedVideo = describedVideo;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.fullscreen = fullscreen;
    this.liveContent = liveContent;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaTitle = mediaTitle;
    this.minimizeMediaButton = minimizeMediaButton;
    this.minimizeMediaTooltip = minimizeMediaTooltip;
    this.playPauseContainer = playPauseContainer;
    this.share = share;
    this.tooltipEndGuideline = tooltipEndGuideline;
    this.topControlsBarrier = topControlsBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if given, only supplies layout parameters; adding to
    // it is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.playback_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out when the lookup returns null, so the
    // exception names the first missing ID in this order; if close_controller and closed_captions
    // are found but described_video is not, the message names described_video and no later ID is
    // checked.
    missingId: {
      id = R.id.close_controller;
      // findChildViewById is generic, so the cast to ImageButton happens on this assignment; a
      // view with this ID of another type throws ClassCastException here rather than returning
      // null.
      ImageButton closeController = ViewBindings.findChildViewById(rootView, id);
      if (closeController == null) {
        break missingId;
      }

      id = R.id.closed_captions;
      ImageButton closedCaptions = ViewBindings.findChildViewById(rootView, id);
      if (closedCaptions == null) {
        break missingId;
      }

      id = R.id.described_video;
      ImageButton describedVideo = ViewBindings.findChildViewById(rootView, id);
      if (describedVideo == null) {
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
      // The time bar is typed as the media3 DefaultTimeBar, so a view of any other class under
      // exo_progress fails at this assignment.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageButton fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.liveContent;
      TextView liveContent = ViewBindings.findChildViewById(rootView, id);
      if (liveContent == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.media_title;
      // mediaTitle is typed as CustomFontTextView, so the view under media_title must be that
      // class or a subclass of it, not a plain TextView.
      CustomFontTextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.minimize_media_button;
      ImageButton minimizeMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeMediaButton == null) {
        break missingId;
      }

      id = R.id.minimize_media_tooltip;
      View minimizeMediaTooltip = ViewBindings.findChildViewById(rootView, id);
      if (minimizeMediaTooltip == null) {
        break missingId;
      }
      // The tooltip is wrapped only after its view is found, so a missing tooltip is reported
      // through the common path with its own ID; any exception from the nested bind propagates out
      // of this method unchanged.
      MinimizeMediaTooltipVideoBinding binding_minimizeMediaTooltip = MinimizeMediaTooltipVideoBinding.bind(minimizeMediaTooltip);

      id = R.id.play_pause_container;
      FrameLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tooltip_end_guideline;
      Guideline tooltipEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tooltipEndGuideline == null) {
        break missingId;
      }

      id = R.id.top_controls_barrier;
      Barrier topControlsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topControlsBarrier == null) {
        break missingId;
      }

      // The root is cast last, after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found.
      return new PlaybackControllerBinding((ConstraintLayout) rootView, closeController,
          closedCaptions, describedVideo, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition,
          exoProgress, exoRew, fullscreen, liveContent, mediaRouteButton, mediaTitle,
          minimizeMediaButton, binding_minimizeMediaTooltip, playPauseContainer, share,
          tooltipEndGuideline, topControlsBarrier);
    }
    // The resource name of whichever ID stopped the lookups is appended to a fixed prefix in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
