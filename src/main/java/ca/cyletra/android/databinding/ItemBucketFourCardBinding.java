/*
 * Holds typed references to the item_bucket_four_card layout under a ConstraintLayout root, with
 * four cards bound as BucketSimpleCardBinding, a table layout, a barrier, a more section, a
 * no-results block and super titles. bind never throws for an absent child: each lookup that finds
 * nothing leaves its field null, so every public field must be null-checked before use. Included
 * layouts that are found are wrapped in nested holders right away, and the root cast is the only
 * type check on the tree as a whole.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemBucketFourCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no bottom_barrier; the same holds for every public field below.
   */
  @Nullable
  public final Barrier bottomBarrier;

  @Nullable
  public final BucketMoreBinding bottomMoreContainer;

  /**
   * The four card holders are independent: if fourCard3 is absent, fourCard3 is null while
   * fourCard1, fourCard2 and fourCard4 are still bound.
   */
  @Nullable
  public final BucketSimpleCardBinding fourCard1;

  @Nullable
  public final BucketSimpleCardBinding fourCard2;

  @Nullable
  public final BucketSimpleCardBinding fourCard3;

  @Nullable
  public final BucketSimpleCardBinding fourCard4;

  @Nullable
  public final BucketNoResultsBinding noResultsContainer;

  @Nullable
  public final BucketSuperTitlesBinding superTitles;

  /**
   * Typed as TableLayout here, while the list variant binds the same tableLayout ID as a
   * LinearLayout.
   */
  @Nullable
  public final TableLayout tableLayout;

  private ItemBucketFourCardBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier bottomBarrier, @Nullable BucketMoreBinding bottomMoreContainer,
      @Nullable BucketSimpleCardBinding fourCard1, @Nullable BucketSimpleCardBinding fourCard2,
      @Nullable BucketSimpleCardBinding fourCard3, @Nullable BucketSimpleCardBinding fourCard4,
      @Nullable BucketNoResultsBinding noResultsContainer,
      @Nullable BucketSuperTitlesBinding superTitles, @Nullable TableLayout tableLayout) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomMoreContainer = bottomMoreContainer;
    this.fourCard1 = fourCard1;
    this.fourCard2 = fourCard2;
    this.fourCard3 = fourCard3;
    this.fourCard4 = fourCard4;
    this.noResultsContainer = noResultsContainer;
    this.superTitles = superTitles;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBucketFourCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketFourCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bucket_four_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketFourCardBinding bind(@NonNull View rootView) {
    // Every view in this layout is optional, so nothing is reported as missing.
    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, R.id.bottom_barrier);

    // Found as a plain View; the nested bind below runs only when it exists, so a null view is
    // never passed to it.
    View bottomMoreContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_more_container);
    BucketMoreBinding binding_bottomMoreContainer;
    if (bottomMoreContainer != null) {
      // Only the outer lookup is optional; whatever the nested bind throws still propagates out of
      // this method.
      binding_bottomMoreContainer = BucketMoreBinding.bind(bottomMoreContainer);
    } else {
      binding_bottomMoreContainer = null;
    }

    View fourCard1 = ViewBindings.findChildViewById(rootView, R.id.fourCard1);
    BucketSimpleCardBinding binding_fourCard1;
    if (fourCard1 != null) {
      binding_fourCard1 = BucketSimpleCardBinding.bind(fourCard1);
    } else {
      binding_fourCard1 = null;
    }

    View fourCard2 = ViewBindings.findChildViewById(rootView, R.id.fourCard2);
    BucketSimpleCardBinding binding_fourCard2;
    if (fourCard2 != null) {
      binding_fourCard2 = BucketSimpleCardBinding.bind(fourCard2);
    } else {
      binding_fourCard2 = null;
    }

    View fourCard3 = ViewBindings.findChildViewById(rootView, R.id.fourCard3);
    BucketSimpleCardBinding binding_fourCard3;
    if (fourCard3 != null) {
      binding_fourCard3 = BucketSimpleCardBinding.bind(fourCard3);
    } else {
      binding_fourCard3 = null;
    }

    View fourCard4 = ViewBindings.findChildViewById(rootView, R.id.fourCard4);
    BucketSimpleCardBinding binding_fourCard4;
    if (fourCard4 != null) {
      binding_fourCard4 = BucketSimpleCardBinding.bind(fourCard4);
    } else {
      binding_fourCard4 = null;
    }

    View noResultsContainer = ViewBindings.findChildViewById(rootView, R.id.no_results_container);
    BucketNoResultsBinding binding_noResultsContainer;
    if (noResultsContainer != null) {
      binding_noResultsContainer = BucketNoResultsBinding.bind(noResultsContainer);
    } else {
      binding_noResultsContainer = null;
    }

    View superTitles = ViewBindings.findChildViewById(rootView, R.id.super_titles);
    BucketSuperTitlesBinding binding_superTitles;
    if (superTitles != null) {
      binding_superTitles = BucketSuperTitlesBinding.bind(superTitles);
    } else {
      binding_superTitles = null;
    }

    // The generic lookup is assigned to TableLayout, so a view of another class under this ID
    // fails with ClassCastException.
    TableLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.tableLayout);

    // The root cast assumes a ConstraintLayout; since nothing else is checked, a holder is
    // returned even when every child field is null.
    return new ItemBucketFourCardBinding((ConstraintLayout) rootView, bottomBarrier,
        binding_bottomMoreContainer, binding_fourCard1, binding_fourCard2, binding_fourCard3,
        binding_fourCard4, binding_noResultsContainer, binding_superTitles, tableLayout);
  }
}
