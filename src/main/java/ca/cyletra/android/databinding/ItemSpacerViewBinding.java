/*
 * Binds item_spacer_view and keeps only its root View. bind does no ID lookups and throws only
 * when given null.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class ItemSpacerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSpacerViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpacerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpacerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true, addView runs before bind, so
    // the view is already in parent when the binding is made.
    View root = inflater.inflate(R.layout.item_spacer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpacerViewBinding bind(@NonNull View rootView) {
    // Rejects null with the parameter name as the message, rather than a view ID as in layouts
    // with children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpacerViewBinding(rootView);
  }
}
