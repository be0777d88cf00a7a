/*
 * Inflates or wraps item_content_flag_refresh and exposes its FrameLayout root and the
 * FlagTextView with ID contentView. It has the same shape as the flag binding but inflates a
 * different layout resource.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.FlagTextView;

public final class ItemContentFlagRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under contentView must be a FlagTextView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FlagTextView contentView;

  private ItemContentFlagRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull FlagTextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentFlagRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentFlagRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because it never attaches; the parent only lends
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_flag_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentFlagRefreshBinding bind(@NonNull View rootView) {
    // Searches under the given root for contentView; null leads straight to an exception carrying
    // the ID's resource name.
    FlagTextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contentView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the child check, so a non-FrameLayout root that lacks contentView
    // reports the missing ID, not a ClassCastException.
    return new ItemContentFlagRefreshBinding((FrameLayout) rootView, contentView);
  }
}
