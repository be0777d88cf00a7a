/*
 * Binds the olympics_background layout: three image views found by ID, plus the FrameLayout root,
 * which is exposed twice, as getRoot() and as olympicsBackgroundLayout. The inflate overloads
 * inflate the layout detached, optionally add it to a parent and then call bind.
 * ScheduleFragmentBinding also calls bind directly on a view found inside its own layout.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class OlympicsBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView fullScreenBackground;

  @NonNull
  public final ImageView olympicLogo;

  @NonNull
  public final FrameLayout olympicsBackgroundLayout;

  private OlympicsBackgroundBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView fullScreenBackground, @NonNull ImageView olympicLogo,
      @NonNull FrameLayout olympicsBackgroundLayout) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.fullScreenBackground = fullScreenBackground;
    this.olympicLogo = olympicLogo;
    this.olympicsBackgroundLayout = olympicsBackgroundLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OlympicsBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OlympicsBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from the parent
    // without being added to it; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.olympics_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OlympicsBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id set first, so the exception names the first of bgImage,
    // full_screen_background and olympic_logo that is missing.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.full_screen_background;
      ImageView fullScreenBackground = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBackground == null) {
        break missingId;
      }

      id = R.id.olympic_logo;
      ImageView olympicLogo = ViewBindings.findChildViewById(rootView, id);
      if (olympicLogo == null) {
        break missingId;
      }

      // The layout's root plays the role of this view, so it is taken by casting rootView instead
      // of by a child lookup; this cast and the one below both throw ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout olympicsBackgroundLayout = (FrameLayout) rootView;

      return new OlympicsBackgroundBinding((FrameLayout) rootView, bgImage, fullScreenBackground,
          olympicLogo, olympicsBackgroundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
