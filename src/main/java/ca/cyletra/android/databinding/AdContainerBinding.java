/*
 * Wraps the ad_container layout, whose root FrameLayout is its only exposed view. bind needs no
 * lookups: it casts the root and stores it as both rootView and adContainer.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class AdContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private AdContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContainerBinding bind(@NonNull View rootView) {
    // A null cast would succeed and store null silently, so this check is the only place a null
    // root fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adContainer is the root itself, so both fields hold the same object.
    FrameLayout adContainer = (FrameLayout) rootView;

    return new AdContainerBinding((FrameLayout) rootView, adContainer);
  }
}
