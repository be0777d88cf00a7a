/*
 * Gives typed access to the bucket_more layout: a text view and a chevron image inside a root
 * LinearLayout. inflate creates the layout and calls bind. bind finds both children by ID and
 * throws with the missing view's name if either is absent. Otherwise it builds the binding.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class BucketMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView moreChevronRight;

  private BucketMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView more,
      @NonNull ImageView moreChevronRight) {
    this.rootView = rootView;
    this.more = more;
    this.moreChevronRight = moreChevronRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, which bind then searches.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.bucket_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreChevronRight;
      ImageView moreChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (moreChevronRight == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the cast throws ClassCastException if it is not a
      // LinearLayout.
      return new BucketMoreBinding((LinearLayout) rootView, more, moreChevronRight);
    }
    // For example, if moreChevronRight is missing, the lookup for more has already succeeded, and
    // the message names moreChevronRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
