/*
 * Binds the mini_playback_controller layout, a ConstraintLayout root with a single required
 * DefaultTimeBar child under the id exo_progress. inflate builds the tree and hands its root to
 * bind, which throws a NullPointerException naming that id when the child is absent and otherwise
 * wraps both views.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class MiniPlaybackControllerBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * bind assigns the lookup into DefaultTimeBar, so the view under exo_progress must be that class
   * or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull public final DefaultTimeBar exoProgress;

  private MiniPlaybackControllerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, and the caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPlaybackControllerBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_playback_controller, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlaybackControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With only this one lookup, the failure path can only report exo_progress.
      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after the child was
      // found.
      return new MiniPlaybackControllerBinding((ConstraintLayout) rootView, exoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
