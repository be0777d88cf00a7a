/*
 * Gives typed access to the activity_document_cloud_offscreen_controls layout. inflate creates the
 * tree, and bind then looks up three required children in a fixed order and packages them with the
 * root. The container field and the root refer to the same ConstraintLayout. Any failed lookup
 * jumps to one shared error that names the id that was missing.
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

public final class ActivityDocumentCloudOffscreenControlsBinding implements ViewBinding {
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

  private ActivityDocumentCloudOffscreenControlsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDocumentCloudOffscreenControlsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentCloudOffscreenControlsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, it only shapes the root's layout params here. A true attachToParent
    // therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_document_cloud_offscreen_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentCloudOffscreenControlsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first view that was
    // absent. For example, if both bottom_row and view_pager are missing, the message names
    // bottom_row because it is checked first.
    missingId: {
      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // container is the root itself, taken by cast rather than searched for. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.top_row_container;
      LinearLayout topRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (topRowContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById casts to the declared type, so a view with this id that is not a
      // PhotoViewPager fails with ClassCastException instead of reaching the null check.
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDocumentCloudOffscreenControlsBinding((ConstraintLayout) rootView,
          bottomRow, container, topRowContainer, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
