/*
 * Gives typed access to the activity_document_cloud_onscreen_controls layout, using the same
 * structure as the offscreen variant. bind searches for bottom_row, top_row_container and
 * view_pager in that order. It treats the root ConstraintLayout as container and returns the
 * binding only once all three children are found. Otherwise it throws with the missing id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.ui.PhotoViewPager;

public final class ActivityDocumentCloudOnscreenControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout topRowContainer;

  @NonNull
  public final PhotoViewPager viewPager;

  private ActivityDocumentCloudOnscreenControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomRow, @NonNull ConstraintLayout container,
      @NonNull LinearLayout topRowContainer, @NonNull PhotoViewPager viewPager) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.container = container;
    this.topRowContainer = topRowContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentCloudOnscreenControlsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentCloudOnscreenControlsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects the root's layout params in this call. Adding the root to the parent
    // is done separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_document_cloud_onscreen_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentCloudOnscreenControlsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the first view that was absent.
    // The order of these checks decides which missing view is reported.
    missingId: {
      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // This is the root view itself, not a child. If the root is not a ConstraintLayout, the cast
      // throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.top_row_container;
      LinearLayout topRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (topRowContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // bottomRow and topRowContainer share the LinearLayout type, so swapping them here would
      // still compile. Argument order must match the constructor parameters.
      return new ActivityDocumentCloudOnscreenControlsBinding((ConstraintLayout) rootView,
          bottomRow, container, topRowContainer, viewPager);
    }
    // The numeric id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
