/*
 * Gives typed access to the item_schedule_date_header layout, which has a LinearLayout root and a
 * headerText child. Both inflate methods funnel into bind. bind either returns a binding or throws
 * a NullPointerException naming the missing ID.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemScheduleDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView headerText;

  private ItemScheduleDateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. Attaching happens below, and
    // attachToParent true with a null parent throws when addView is called on null.
    View root = inflater.inflate(R.layout.item_schedule_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDateHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Breaking out leaves id at the lookup that failed, so the throw below can name it. Success
    // returns inside the block.
    missingId: {
      id = R.id.headerText;
      CustomFontTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type raises
      // ClassCastException here, after headerText was found.
      return new ItemScheduleDateHeaderBinding((LinearLayout) rootView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
