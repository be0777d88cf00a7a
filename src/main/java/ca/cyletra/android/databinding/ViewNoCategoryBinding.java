/*
 * Binds the no-category layout. inflate builds the view tree and passes its root to bind, which
 * finds the button and the text view by id. The root LinearLayout is also exposed as noRegionView.
 * A missing child raises NullPointerException naming its id, and a root that is not a LinearLayout
 * raises ClassCastException.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ViewNoCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditRegion;

  @NonNull
  public final TextView lineupNoRegionTv;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout noRegionView;

  private ViewNoCategoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditRegion,
      @NonNull TextView lineupNoRegionTv, @NonNull LinearLayout noRegionView) {
    this.rootView = rootView;
    this.btnEditRegion = btnEditRegion;
    this.lineupNoRegionTv = lineupNoRegionTv;
    this.noRegionView = noRegionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_no_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoCategoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Only the two child lookups can break out to the report. The root cast at the end throws
    // ClassCastException directly.
    missingId: {
      id = R.id.btnEditRegion;
      Button btnEditRegion = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRegion == null) {
        break missingId;
      }

      id = R.id.lineup_no_region_tv;
      TextView lineupNoRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (lineupNoRegionTv == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because the child lookup searches only the
      // views below rootView and would not return rootView itself.
      LinearLayout noRegionView = (LinearLayout) rootView;

      return new ViewNoCategoryBinding((LinearLayout) rootView, btnEditRegion, lineupNoRegionTv,
          noRegionView);
    }
    // If btnEditRegion and lineup_no_region_tv are both absent, the message names only
    // btnEditRegion, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
