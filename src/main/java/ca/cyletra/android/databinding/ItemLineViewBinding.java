/*
 * Binds the item_line_view layout, which exposes only its RelativeLayout root; there are no named
 * children to look up.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class ItemLineViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemLineViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the RelativeLayout itself; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineViewBinding bind(@NonNull View rootView) {
    // A null root fails here with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only further check is the cast; a root of another type throws ClassCastException.
    return new ItemLineViewBinding((RelativeLayout) rootView);
  }
}
