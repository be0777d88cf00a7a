/*
 * Binds the item_layout_empty_header layout. Its FrameLayout root is returned by getRoot and also
 * held as headerContainer, and no child is searched for.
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

public final class ItemLayoutEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  private ItemLayoutEmptyHeaderBinding(@NonNull FrameLayout rootView,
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
  public static ItemLayoutEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the root is attached afterwards, so bind
    // sees the FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_layout_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutEmptyHeaderBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same reference fills both fields; a root of any other type fails here with
    // ClassCastException.
    FrameLayout headerContainer = (FrameLayout) rootView;

    return new ItemLayoutEmptyHeaderBinding((FrameLayout) rootView, headerContainer);
  }
}
