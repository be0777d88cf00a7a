/*
 * Holds typed references to the item_bucket_gracenote layout under a ConstraintLayout root: an
 * included more section wrapped in its own BucketMoreBinding, and three plain containers. Callers
 * go through either inflate overload or call bind on an existing root. bind requires all four
 * children, looks them up in a fixed order and throws a NullPointerException that names the first
 * absent ID.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemBucketGracenoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required here, unlike in the four-card holders, so it is never null on a returned object.
   */
  @NonNull
  public final BucketMoreBinding bottomMoreContainer;

  @NonNull
  public final FrameLayout gracenoteContainer;

  @NonNull
  public final FrameLayout gracenoteHeader;

  @NonNull
  public final LinearLayout llGracenote;

  private ItemBucketGracenoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull BucketMoreBinding bottomMoreContainer, @NonNull FrameLayout gracenoteContainer,
      @NonNull FrameLayout gracenoteHeader, @NonNull LinearLayout llGracenote) {
    this.rootView = rootView;
    this.bottomMoreContainer = bottomMoreContainer;
    this.gracenoteContainer = gracenoteContainer;
    this.gracenoteHeader = gracenoteHeader;
    this.llGracenote = llGracenote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBucketGracenoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketGracenoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bucket_gracenote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketGracenoteBinding bind(@NonNull View rootView) {
    int id;
    // The included more section is looked up and bound first, so its nested bind runs before the
    // three containers are checked.
    missingId: {
      id = R.id.bottom_more_container;
      View bottomMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreContainer == null) {
        break missingId;
      }
      BucketMoreBinding binding_bottomMoreContainer = BucketMoreBinding.bind(bottomMoreContainer);

      // id is reassigned before each lookup; if gracenote_header alone is absent, the message
      // names gracenote_header after the container lookup has passed.
      id = R.id.gracenote_container;
      FrameLayout gracenoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (gracenoteContainer == null) {
        break missingId;
      }

      id = R.id.gracenote_header;
      FrameLayout gracenoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (gracenoteHeader == null) {
        break missingId;
      }

      id = R.id.ll_gracenote;
      LinearLayout llGracenote = ViewBindings.findChildViewById(rootView, id);
      if (llGracenote == null) {
        break missingId;
      }

      return new ItemBucketGracenoteBinding((ConstraintLayout) rootView,
          binding_bottomMoreContainer, gracenoteContainer, gracenoteHeader, llGracenote);
    }
    // getResourceName converts the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
