/*
 * Binds the swipe_tutorial layout, exposing its ConstraintLayout root twice, through getRoot and
 * as swipeTutorialLayout, plus the two swipe LinearLayouts and the translucentBackground view.
 * bind checks the children in field order and throws on the first absent one, so a caller gets
 * either a fully populated binding or an exception, never a partial one.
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

public final class SwipeTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSwipeLeft;

  @NonNull
  public final LinearLayout llSwipeRight;

  @NonNull
  public final ConstraintLayout swipeTutorialLayout;

  @NonNull
  public final View translucentBackground;

  private SwipeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSwipeLeft, @NonNull LinearLayout llSwipeRight,
      @NonNull ConstraintLayout swipeTutorialLayout, @NonNull View translucentBackground) {
    this.rootView = rootView;
    this.llSwipeLeft = llSwipeLeft;
    this.llSwipeRight = llSwipeRight;
    this.swipeTutorialLayout = swipeTutorialLayout;
    this.translucentBackground = translucentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_tutorial, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child and throws NullPointerException if
      // attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llSwipeLeft;
      LinearLayout llSwipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeLeft == null) {
        break missingId;
      }

      id = R.id.llSwipeRight;
      LinearLayout llSwipeRight = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeRight == null) {
        break missingId;
      }

      // swipeTutorialLayout is the root view itself, taken by cast between lookups; it needs no
      // presence check, but a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout swipeTutorialLayout = (ConstraintLayout) rootView;

      // id still holds llSwipeRight from the previous step, so it must be reset here, or a missing
      // translucentBackground would be reported under the wrong name.
      id = R.id.translucentBackground;
      View translucentBackground = ViewBindings.findChildViewById(rootView, id);
      if (translucentBackground == null) {
        break missingId;
      }

      return new SwipeTutorialBinding((ConstraintLayout) rootView, llSwipeLeft, llSwipeRight,
          swipeTutorialLayout, translucentBackground);
    }
    // Reached only through a break, after which id holds the name of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
