/*
 * Holds typed references for the item_content_small_author_refresh layout: a FrameLayout root and
 * one TextView named contentView. Either inflate overload produces the tree and passes it to bind.
 * bind resolves the child by id, builds the holder, and throws when the child is missing so a
 * broken layout fails at bind time.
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

public final class ItemContentSmallAuthorRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentView;

  private ItemContentSmallAuthorRefreshBinding(@NonNull FrameLayout rootView,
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
  public static ItemContentSmallAuthorRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentSmallAuthorRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached so attachment stays under the caller's control through
    // attachToParent. Setting that flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_content_small_author_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentSmallAuthorRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup searches below rootView, and the result is assigned to TextView.
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Only reached when the lookup succeeded. The cast requires a FrameLayout root.
      return new ItemContentSmallAuthorRefreshBinding((FrameLayout) rootView, contentView);
    }
    // Turns the numeric id into its resource name so the exception shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
