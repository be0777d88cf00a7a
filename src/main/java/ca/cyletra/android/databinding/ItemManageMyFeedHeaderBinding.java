/*
 * Binds the item_manage_my_feed_header layout, a ConstraintLayout root with a header text and a
 * subheader text. Both inflate methods pass the new root to bind, which checks both children in
 * order and builds the binding only when neither is missing.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemManageMyFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subheader;

  /**
   * Private; only bind calls it, after both lookups have returned non-null views.
   */
  private ItemManageMyFeedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull TextView subheader) {
    this.rootView = rootView;
    this.header = header;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageMyFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageMyFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent then only supplies layout
    // parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_manage_my_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageMyFeedHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when both children exist.
      return new ItemManageMyFeedHeaderBinding((ConstraintLayout) rootView, header, subheader);
    }
    // id holds whichever lookup broke out, so a layout without subheader reports subheader, while
    // one without header reports header and skips the subheader check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
