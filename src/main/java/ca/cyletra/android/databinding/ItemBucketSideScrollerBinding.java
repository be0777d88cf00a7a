/*
 * Binds the item_bucket_side_scroller layout: a ConstraintLayout root containing a background
 * image, two barriers, a header frame, a RecyclerView and three included sub-layouts. inflate
 * creates the tree and calls bind, which finds eight children by id in a fixed order, wraps the
 * three included ones in their own binding classes and returns them together. If any child is
 * absent, bind stops at the first one and throws NullPointerException with its resource name, so a
 * returned binding always has every field filled.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemBucketSideScrollerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Nested binding built from the view with id bottom_more_container, not that view itself.
   */
  @NonNull
  public final BucketMoreBinding bottomMoreContainer;

  @NonNull
  public final FrameLayout header;

  /**
   * Nested binding built from the view with id no_results_container.
   */
  @NonNull
  public final BucketNoResultsBinding noResultsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding built from the view with id super_titles.
   */
  @NonNull
  public final BucketSuperTitlesBinding superTitles;

  private ItemBucketSideScrollerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull Barrier barrier, @NonNull Barrier bottomBarrier,
      @NonNull BucketMoreBinding bottomMoreContainer, @NonNull FrameLayout header,
      @NonNull BucketNoResultsBinding noResultsContainer, @NonNull RecyclerView recyclerView,
      @NonNull BucketSuperTitlesBinding superTitles) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.barrier = barrier;
    this.bottomBarrier = bottomBarrier;
    this.bottomMoreContainer = bottomMoreContainer;
    this.header = header;
    this.noResultsContainer = noResultsContainer;
    this.recyclerView = recyclerView;
    this.superTitles = superTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBucketSideScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketSideScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bucket_side_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketSideScrollerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks decides which id is reported, because id is set before each search. For
    // example, if background_image and barrier exist but bottom_barrier does not, the exception
    // names R.id.bottom_barrier.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_more_container;
      View bottomMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreContainer == null) {
        break missingId;
      }
      // Each nested bind is called right after its container passes the null check, before the
      // next lookup begins.
      BucketMoreBinding bindingBottomMoreContainer = BucketMoreBinding.bind(bottomMoreContainer);

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.no_results_container;
      View noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }
      BucketNoResultsBinding bindingNoResultsContainer = BucketNoResultsBinding.bind(noResultsContainer);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.super_titles;
      View superTitles = ViewBindings.findChildViewById(rootView, id);
      if (superTitles == null) {
        break missingId;
      }
      BucketSuperTitlesBinding bindingSuperTitles = BucketSuperTitlesBinding.bind(superTitles);

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout, even
      // after all eight children were found.
      return new ItemBucketSideScrollerBinding((ConstraintLayout) rootView, backgroundImage,
          barrier, bottomBarrier, bindingBottomMoreContainer, header, bindingNoResultsContainer,
          recyclerView, bindingSuperTitles);
    }
    // getResourceName converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
