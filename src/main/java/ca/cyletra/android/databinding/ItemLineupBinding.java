/*
 * Binds the item_lineup layout: a LinearLayout root with a TextView contentView and a FrameLayout
 * rippleEffect. inflate or a caller hands a root to bind, which finds both children and keeps them
 * in final fields for the binding's lifetime.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLineupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final FrameLayout rippleEffect;

  private ItemLineupBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull FrameLayout rippleEffect) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.rippleEffect = rippleEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the result is the layout root;
    // passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so after a break it is the first one missing:
    // contentView is checked before ripple_effect.
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ripple_effect;
      FrameLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      return new ItemLineupBinding((LinearLayout) rootView, contentView, rippleEffect);
    }
    // Converts that id to its resource name for the message; a NullPointerException is thrown
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
