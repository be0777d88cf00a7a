/*
 * Binds the item_nav_picture layout, a FrameLayout root holding an expander ImageView and a title
 * TextView, to public final fields. The inflate overloads create the tree and pass it to bind.
 * bind looks up ivExpander and then tvTitle, and throws a NullPointerException naming the first
 * one missing.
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

public final class ItemNavPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExpander;

  @NonNull
  public final TextView tvTitle;

  private ItemNavPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivExpander,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExpander = ivExpander;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params. Attaching is done manually below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nav_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavPictureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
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

      // The cast requires a FrameLayout root. A root of another type that contains both IDs passes
      // the lookups and then throws ClassCastException here.
      return new ItemNavPictureBinding((FrameLayout) rootView, ivExpander, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
