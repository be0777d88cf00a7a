/*
 * Binds the mini_media_onboarding_background layout: a FrameLayout root with two required
 * children, aboveMiniPlayer and belowMiniPlayer, both held as plain View so any view class
 * satisfies them. Both inflate methods end in bind, which checks the two ids in that order and
 * throws a NullPointerException naming the first one missing.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class MiniMediaOnboardingBackgroundBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * Typed as View, so bind accepts whatever view class carries this id; callers needing a
   * subclass's methods must cast it themselves.
   */
  @NonNull public final View aboveMiniPlayer;

  @NonNull
  public final View belowMiniPlayer;

  private MiniMediaOnboardingBackgroundBinding(
      @NonNull FrameLayout rootView,
      @NonNull View aboveMiniPlayer,
      @NonNull View belowMiniPlayer) {
    this.rootView = rootView;
    this.aboveMiniPlayer = aboveMiniPlayer;
    this.belowMiniPlayer = belowMiniPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniMediaOnboardingBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniMediaOnboardingBackgroundBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's layout params to the root
    // without adding it; the add below happens only on request.
    View root = inflater.inflate(R.layout.mini_media_onboarding_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniMediaOnboardingBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so when both views are absent the message names aboveMiniPlayer.
      id = R.id.aboveMiniPlayer;
      View aboveMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aboveMiniPlayer == null) {
        break missingId;
      }

      id = R.id.belowMiniPlayer;
      View belowMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (belowMiniPlayer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view message.
      return new MiniMediaOnboardingBackgroundBinding((FrameLayout) rootView, aboveMiniPlayer,
          belowMiniPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
