/*
 * Inflates or wraps item_content_flag and exposes its FrameLayout root and the child with ID
 * contentView, typed as FlagTextView. bind throws, naming contentView, when no such child exists.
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

public final class ItemContentFlagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ID contentView is shared with other layouts, but here the view must be a FlagTextView, or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final FlagTextView contentView;

  private ItemContentFlagBinding(@NonNull FrameLayout rootView, @NonNull FlagTextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached to by the inflater; passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentFlagBinding bind(@NonNull View rootView) {
    // A null result means no view under the root carries contentView; the name lookup then reports
    // it in the exception.
    FlagTextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contentView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the given view is not a FrameLayout.
    return new ItemContentFlagBinding((FrameLayout) rootView, contentView);
  }
}
