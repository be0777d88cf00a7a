/*
 * Holds typed references to the item_bucket_four_card_list layout: a ConstraintLayout root with
 * four cards bound as LineupCompactCardBinding, a LinearLayout under the tableLayout ID, a
 * barrier, a more section, a no-results block and super titles. It matches the four-card holder
 * except for those two types, so code moving between them must not assume the same card holder
 * class or container type. bind stores null for any absent child, builds nested holders only for
 * included layouts that exist, and returns normally even if no child is found.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemBucketFourCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Barrier bottomBarrier;

  @Nullable
  public final BucketMoreBinding bottomMoreContainer;

  /**
   * Null when fourCard1 is absent; the other three card fields are filled independently, so one
   * card's presence says nothing about another's.
   */
  @Nullable
  public final LineupCompactCardBinding fourCard1;

  @Nullable
  public final LineupCompactCardBinding fourCard2;

  @Nullable
  public final LineupCompactCardBinding fourCard3;

  @Nullable
  public final LineupCompactCardBinding fourCard4;

  @Nullable
  public final BucketNoResultsBinding noResultsContainer;

  @Nullable
  public final BucketSuperTitlesBinding superTitles;

  /**
   * Typed as LinearLayout here, whereas the four-card holder binds the same ID as a TableLayout.
   */
  @Nullable
  public final LinearLayout tableLayout;

  private ItemBucketFourCardListBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier bottomBarrier, @Nullable BucketMoreBinding bottomMoreContainer,
      @Nullable LineupCompactCardBinding fourCard1, @Nullable LineupCompactCardBinding fourCard2,
      @Nullable LineupCompactCardBinding fourCard3, @Nullable LineupCompactCardBinding fourCard4,
      @Nullable BucketNoResultsBinding noResultsContainer,
      @Nullable BucketSuperTitlesBinding superTitles, @Nullable LinearLayout tableLayout) {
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
  public static ItemBucketFourCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketFourCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bucket_four_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketFourCardListBinding bind(@NonNull View rootView) {
    // Every view in this layout is optional, so nothing is reported as missing.
    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, R.id.bottom_barrier);

    // Each included layout follows the same pattern: look up the wrapper view, then bind a nested
    // holder only if it was found, else store null.
    View bottomMoreContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_more_container);
    BucketMoreBinding binding_bottomMoreContainer;
    if (bottomMoreContainer != null) {
      binding_bottomMoreContainer = BucketMoreBinding.bind(bottomMoreContainer);
    } else {
      binding_bottomMoreContainer = null;
    }

    View fourCard1 = ViewBindings.findChildViewById(rootView, R.id.fourCard1);
    LineupCompactCardBinding binding_fourCard1;
    if (fourCard1 != null) {
      // Binding as LineupCompactCardBinding is what sets this holder apart from the four-card one,
      // which binds these same four IDs with BucketSimpleCardBinding.
      binding_fourCard1 = LineupCompactCardBinding.bind(fourCard1);
    } else {
      binding_fourCard1 = null;
    }

    View fourCard2 = ViewBindings.findChildViewById(rootView, R.id.fourCard2);
    LineupCompactCardBinding binding_fourCard2;
    if (fourCard2 != null) {
      binding_fourCard2 = LineupCompactCardBinding.bind(fourCard2);
    } else {
      binding_fourCard2 = null;
    }

    View fourCard3 = ViewBindings.findChildViewById(rootView, R.id.fourCard3);
    LineupCompactCardBinding binding_fourCard3;
    if (fourCard3 != null) {
      binding_fourCard3 = LineupCompactCardBinding.bind(fourCard3);
    } else {
      binding_fourCard3 = null;
    }

    View fourCard4 = ViewBindings.findChildViewById(rootView, R.id.fourCard4);
    LineupCompactCardBinding binding_fourCard4;
    if (fourCard4 != null) {
      // Whatever the nested bind throws is not caught, so the optional outer lookup does not
      // shield the caller from failures inside the included card.
      binding_fourCard4 = LineupCompactCardBinding.bind(fourCard4);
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

    // The generic lookup is assigned to LinearLayout, so another view class under this ID fails
    // with ClassCastException; a TableLayout extends LinearLayout and would pass.
    LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.tableLayout);

    // Only the root cast can fail here; a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ItemBucketFourCardListBinding((ConstraintLayout) rootView, bottomBarrier,
        binding_bottomMoreContainer, binding_fourCard1, binding_fourCard2, binding_fourCard3,
        binding_fourCard4, binding_noResultsContainer, binding_superTitles, tableLayout);
  }
}
