/*
 * Binds the item_nav_drawer_group_basic layout, a FrameLayout root with a ripple frame and a title
 * text. The children and checks match those in ItemNavDrawerChildBinding, but the layout is
 * different. Both inflate methods end in bind, which returns a binding only when both children are
 * found.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemNavDrawerGroupBasicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, after both children have passed their null checks.
   */
  private ItemNavDrawerGroupBasicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rippleEffect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rippleEffect = rippleEffect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavDrawerGroupBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavDrawerGroupBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters; attachToParent true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_nav_drawer_group_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavDrawerGroupBasicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout missing both children reports ripple_effect
      // and never checks tvTitle.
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

      // The cast requires a FrameLayout root; any other type throws ClassCastException after both
      // children are found.
      return new ItemNavDrawerGroupBasicBinding((FrameLayout) rootView, rippleEffect, tvTitle);
    }
    // id is left at the failed lookup, so the message names tvTitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
