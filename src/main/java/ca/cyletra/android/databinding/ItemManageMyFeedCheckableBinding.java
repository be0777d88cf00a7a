/*
 * Binds the item_manage_my_feed_checkable layout: a LinearLayout root holding a category text and
 * a checkbox. The root is exposed both through getRoot and as container. Both inflate methods hand
 * the inflated root to bind, which looks up the two children and throws, naming the first one
 * missing, before any binding is built.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemManageMyFeedCheckableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  /**
   * bind passes the root for both rootView and container, so they always refer to the same
   * LinearLayout.
   */
  private ItemManageMyFeedCheckableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull CheckBox checkBox,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.checkBox = checkBox;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageMyFeedCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageMyFeedCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is done afterward and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_manage_my_feed_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageMyFeedCheckableBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // If categoryName was missing, control never reaches this lookup, so at most one missing
      // view is reported per call.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // container is the root, not a child lookup. The cast runs only after both children were
      // found, so a non-LinearLayout root fails with ClassCastException at this point.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemManageMyFeedCheckableBinding((LinearLayout) rootView, categoryName, checkBox,
          container);
    }
    // For example, a layout with categoryName but no checkBox leaves id at R.id.checkBox, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
