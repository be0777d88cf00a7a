/*
 * Binds the item_nav_drawer_group layout, a RelativeLayout holding an expander ImageView and a
 * title TextView, to typed public fields. Both inflate overloads build the view tree from the
 * layout and hand it to bind. bind also serves views inflated elsewhere: it looks up each child by
 * ID and builds the instance only when both are found.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemNavDrawerGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpander;

  @NonNull
  public final TextView tvTitle;

  private ItemNavDrawerGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpander, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExpander = ivExpander;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavDrawerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavDrawerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply the layout params. Because the view is then attached
    // by hand, parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_nav_drawer_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavDrawerGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order, so id holds the last ID tried when a break happens. For example,
    // if ivExpander is found but tvTitle is absent, id is R.id.tvTitle at the break and the
    // message names tvTitle.
    missingId: {
      id = R.id.ivExpander;
      ImageView ivExpander = ViewBindings.findChildViewById(rootView, id);
      if (ivExpander == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a view that is not a RelativeLayout passes both
      // lookups and then throws ClassCastException here.
      return new ItemNavDrawerGroupBinding((RelativeLayout) rootView, ivExpander, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
