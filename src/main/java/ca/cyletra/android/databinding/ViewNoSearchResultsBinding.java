/*
 * Binds the no-search-results layout. inflate builds the view tree and passes its root to bind.
 * bind finds one child TextView by id and exposes the root LinearLayout again as
 * noSearchResultsView. A missing text view raises NullPointerException naming the id, and a wrong
 * root type raises ClassCastException.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ViewNoSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noResultsFound;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout noSearchResultsView;

  private ViewNoSearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noResultsFound, @NonNull LinearLayout noSearchResultsView) {
    this.rootView = rootView;
    this.noResultsFound = noResultsFound;
    this.noSearchResultsView = noSearchResultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params. The root joins parent only through the explicit addView,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_no_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.no_results_found;
      // The assignment casts to TextView, so a view of another type under no_results_found throws
      // ClassCastException instead of being reported as missing.
      TextView noResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFound == null) {
        break missingId;
      }

      // The root is taken directly, since the child lookup only searches below rootView.
      LinearLayout noSearchResultsView = (LinearLayout) rootView;

      return new ViewNoSearchResultsBinding((LinearLayout) rootView, noResultsFound, noSearchResultsView);
    }
    // id can only be R.id.no_results_found here, because that lookup is the one failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
