/*
 * Inflates or wraps item_content_body_refresh and exposes its root FrameLayout plus the TextView
 * with ID contentView. inflate always ends in bind, which throws when that view is absent.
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

public final class ItemContentBodyRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentView;

  private ItemContentBodyRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBodyRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBodyRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned root is the layout's own FrameLayout; the
    // parent only lends layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_body_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBodyRefreshBinding bind(@NonNull View rootView) {
    // contentView is an ID shared with other item layouts; whichever root is passed, bind finds
    // the child carrying it and requires it to be a TextView.
    TextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contentView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast fails with ClassCastException if the given view is not a FrameLayout.
    return new ItemContentBodyRefreshBinding((FrameLayout) rootView, contentView);
  }
}
