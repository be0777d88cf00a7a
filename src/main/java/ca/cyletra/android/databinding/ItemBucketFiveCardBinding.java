/*
 * Holds typed references to the item_bucket_five_card layout, a ConstraintLayout whose children
 * include five cards, a barrier, a card-pair row, a more section, a no-results block and super
 * titles. Seven of the ten children are included layouts, and bind wraps each in its own nested
 * holder right after finding it, so callers reach their inner views through those holders' fields.
 * Every child is required: bind stops at the first missing ID and throws a NullPointerException
 * naming it, so a returned holder has no null field.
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

public final class ItemBucketFiveCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Nested holder for the included more section; its own views are fields of this object rather
   * than of the outer one.
   */
  @NonNull
  public final BucketMoreBinding bottomMoreContainer;

  /**
   * card1 is bound as LineupHeroCardBinding, card2 and card3 as BucketSimpleCardBinding, and card4
   * and card5 as LineupCompactCardBinding, so the five slots are not interchangeable.
   */
  @NonNull
  public final LineupHeroCardBinding card1;

  @NonNull
  public final BucketSimpleCardBinding card2;

  @NonNull
  public final BucketSimpleCardBinding card3;

  @NonNull
  public final LineupCompactCardBinding card4;

  @NonNull
  public final LineupCompactCardBinding card5;

  @NonNull
  public final LinearLayout cardPairContainer;

  @NonNull
  public final BucketNoResultsBinding noResultsContainer;

  @NonNull
  public final BucketSuperTitlesBinding superTitles;

  private ItemBucketFiveCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull BucketMoreBinding bottomMoreContainer,
      @NonNull LineupHeroCardBinding card1, @NonNull BucketSimpleCardBinding card2,
      @NonNull BucketSimpleCardBinding card3, @NonNull LineupCompactCardBinding card4,
      @NonNull LineupCompactCardBinding card5, @NonNull LinearLayout cardPairContainer,
      @NonNull BucketNoResultsBinding noResultsContainer,
      @NonNull BucketSuperTitlesBinding superTitles) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomMoreContainer = bottomMoreContainer;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.cardPairContainer = cardPairContainer;
    this.noResultsContainer = noResultsContainer;
    this.superTitles = superTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBucketFiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketFiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bucket_five_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketFiveCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break carries the missing ID out of
    // this block to the message below.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_more_container;
      // Found as a plain View because its typed views come from the nested bind that follows.
      View bottomMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreContainer == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws surfaces ahead
      // of a missing outer view further down.
      BucketMoreBinding binding_bottomMoreContainer = BucketMoreBinding.bind(bottomMoreContainer);

      id = R.id.card1;
      View card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }
      LineupHeroCardBinding binding_card1 = LineupHeroCardBinding.bind(card1);

      id = R.id.card2;
      View card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }
      BucketSimpleCardBinding binding_card2 = BucketSimpleCardBinding.bind(card2);

      id = R.id.card3;
      View card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }
      BucketSimpleCardBinding binding_card3 = BucketSimpleCardBinding.bind(card3);

      id = R.id.card4;
      View card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }
      LineupCompactCardBinding binding_card4 = LineupCompactCardBinding.bind(card4);

      id = R.id.card5;
      View card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }
      LineupCompactCardBinding binding_card5 = LineupCompactCardBinding.bind(card5);

      id = R.id.card_pair_container;
      LinearLayout cardPairContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPairContainer == null) {
        break missingId;
      }

      // If no_results_container is absent, the break discards the six nested holders already built
      // for the more section and the five cards.
      id = R.id.no_results_container;
      View noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }
      BucketNoResultsBinding binding_noResultsContainer = BucketNoResultsBinding.bind(noResultsContainer);

      id = R.id.super_titles;
      View superTitles = ViewBindings.findChildViewById(rootView, id);
      if (superTitles == null) {
        break missingId;
      }
      BucketSuperTitlesBinding binding_superTitles = BucketSuperTitlesBinding.bind(superTitles);

      // Reached only when all ten lookups succeed; the root is cast to ConstraintLayout, throwing
      // ClassCastException for any other root type.
      return new ItemBucketFiveCardBinding((ConstraintLayout) rootView, bottomBarrier,
          binding_bottomMoreContainer, binding_card1, binding_card2, binding_card3, binding_card4,
          binding_card5, cardPairContainer, binding_noResultsContainer, binding_superTitles);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
