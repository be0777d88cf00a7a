/*
 * Binds the item_nav_drawer_child layout, a FrameLayout root with a ripple frame and a title text
 * inside it. Either inflate method inflates, optionally attaches and then calls bind, which checks
 * both children in order and throws on the first one missing.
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

public final class ItemNavDrawerChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind builds an instance, once both children have been found.
   */
  private ItemNavDrawerChildBinding(@NonNull FrameLayout rootView,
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
  public static ItemNavDrawerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavDrawerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_nav_drawer_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavDrawerChildBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // The ripple frame is checked first, so if both children are missing only ripple_effect is
      // named.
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

      // The cast requires a FrameLayout root; otherwise ClassCastException is thrown after both
      // lookups succeed.
      return new ItemNavDrawerChildBinding((FrameLayout) rootView, rippleEffect, tvTitle);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
