/*
 * Inflates or wraps item_content_body, finds the one TextView under its root, and reuses the root
 * itself as storyRefreshBodyFlTop. Because of that, getRoot() and storyRefreshBodyFlTop return the
 * same FrameLayout. If contentView is absent, bind throws with that view's resource name.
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

public final class ItemContentBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentView;

  /**
   * This is the root view, not a child; bind fills it from the same cast as rootView.
   */
  @NonNull
  public final FrameLayout storyRefreshBodyFlTop;

  private ItemContentBodyBinding(@NonNull FrameLayout rootView, @NonNull TextView contentView,
      @NonNull FrameLayout storyRefreshBodyFlTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.storyRefreshBodyFlTop = storyRefreshBodyFlTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the inflater does not attach; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_content_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBodyBinding bind(@NonNull View rootView) {
    // With only one child lookup, the ID is used directly instead of a labeled block; null means
    // no view under the root carries contentView.
    TextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    if (contentView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contentView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails here with ClassCastException, after contentView has
    // already been found.
    FrameLayout storyRefreshBodyFlTop = (FrameLayout) rootView;

    return new ItemContentBodyBinding((FrameLayout) rootView, contentView,
        storyRefreshBodyFlTop);
  }
}
