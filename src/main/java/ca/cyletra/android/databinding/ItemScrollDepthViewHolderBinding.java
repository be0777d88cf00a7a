/*
 * Wraps the item_scroll_depth_view_holder layout, whose root is a FrameLayout with no child views
 * bound by ID. Inflation goes through bind, which only checks the root for null and casts it.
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

public final class ItemScrollDepthViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemScrollDepthViewHolderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollDepthViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrollDepthViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scroll_depth_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollDepthViewHolderBinding bind(@NonNull View rootView) {
    // With no ID lookups that could fail, null is the only rejected input. The message names the
    // parameter instead of a view ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than FrameLayout fails this cast with ClassCastException.
    return new ItemScrollDepthViewHolderBinding((FrameLayout) rootView);
  }
}
