/*
 * Binds the item_nav_drawer_group_expander layout, whose FrameLayout root holds an expander image,
 * a FrameLayout with ID ripple_effect and a title text, to public final fields. The two inflate
 * overloads create the tree and delegate to bind. bind resolves the three children in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemNavDrawerGroupExpanderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExpander;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvTitle;

  private ItemNavDrawerGroupExpanderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivExpander, @NonNull FrameLayout rippleEffect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExpander = ivExpander;
    this.rippleEffect = rippleEffect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavDrawerGroupExpanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavDrawerGroupExpanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_nav_drawer_group_expander, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavDrawerGroupExpanderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order ivExpander, ripple_effect, tvTitle decides which ID is reported. If both
    // ripple_effect and tvTitle are absent, id still holds R.id.ripple_effect at the break, so
    // only that name appears and tvTitle is never looked up.
    missingId: {
      id = R.id.ivExpander;
      ImageView ivExpander = ViewBindings.findChildViewById(rootView, id);
      if (ivExpander == null) {
        break missingId;
      }

      id = R.id.ripple_effect;
      FrameLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. A different root type fails with
      // ClassCastException only after all three lookups have succeeded.
      return new ItemNavDrawerGroupExpanderBinding((FrameLayout) rootView, ivExpander,
          rippleEffect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
