/*
 * Wraps the item_spacer_actionbar_refresh layout as a plain View with no child lookups and no
 * cast, so any root type is accepted. The inflate overloads create the view, and bind rejects only
 * a null root.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class ItemSpacerActionbarRefreshBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSpacerActionbarRefreshBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpacerActionbarRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpacerActionbarRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding the view to it is done by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_spacer_actionbar_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpacerActionbarRefreshBinding bind(@NonNull View rootView) {
    // This is the only failure path. With no IDs to look up, null is the one case to reject.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpacerActionbarRefreshBinding(rootView);
  }
}
