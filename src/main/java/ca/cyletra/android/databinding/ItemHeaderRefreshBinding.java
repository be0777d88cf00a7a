/*
 * Binds the item_header_refresh layout, whose FrameLayout root holds a single CustomFontTextView
 * exposed as contentView. It has the same shape as the plain header binding but inflates its own
 * layout resource. bind searches the root's descendants for contentView and throws, naming that
 * id, when it is missing.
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
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemHeaderRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomFontTextView contentView;

  private ItemHeaderRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFontTextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root even when a
    // parent is given. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      CustomFontTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Only reached after contentView was found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemHeaderRefreshBinding((FrameLayout) rootView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
