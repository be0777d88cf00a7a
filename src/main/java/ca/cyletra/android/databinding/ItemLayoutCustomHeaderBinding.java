/*
 * Binds the item_layout_custom_header layout, whose FrameLayout root is itself exposed as
 * headerContainer; no child lookup is made.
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

public final class ItemLayoutCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  private ItemLayoutCustomHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater returns the FrameLayout root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_layout_custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCustomHeaderBinding bind(@NonNull View rootView) {
    // Fails fast with message rootView instead of failing in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerContainer and the root are one object; any other root type throws ClassCastException.
    FrameLayout headerContainer = (FrameLayout) rootView;

    return new ItemLayoutCustomHeaderBinding((FrameLayout) rootView, headerContainer);
  }
}
