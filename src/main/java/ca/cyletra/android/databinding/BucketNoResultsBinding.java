/*
 * Gives typed access to the bucket_no_results layout, which has a single required child, a message
 * TextView, inside a root ConstraintLayout. The inflate overloads create the layout and call bind.
 * bind finds the message view by ID and throws an exception naming it if it is absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class BucketNoResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noResultsMessage;

  private BucketNoResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noResultsMessage) {
    this.rootView = rootView;
    this.noResultsMessage = noResultsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not the parent.
    View root = inflater.inflate(R.layout.bucket_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketNoResultsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With only one lookup, a break always leaves id equal to R.id.no_results_message.
    missingId: {
      id = R.id.no_results_message;
      TextView noResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsMessage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast throws ClassCastException if it is
      // not a ConstraintLayout.
      return new BucketNoResultsBinding((ConstraintLayout) rootView, noResultsMessage);
    }
    // Reached only when the message view is missing, so the message always names
    // no_results_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
