/*
 * Holds typed references to the nine required children of the item_lineup_link_reg layout, whose
 * root is a FrameLayout: a card, a content text view, an image frame with its fixed-ratio image, a
 * top row, a ripple frame and three text views. Callers get an instance from either inflate
 * method, which both finish in bind, or from bind on a root they inflated themselves. bind looks
 * up each child in turn and stops at the first one it cannot find, so a binding that is returned
 * has every field set.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FixedRatioImageView;

public final class ItemLineupLinkRegBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final CustomFontTextView contentView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final FixedRatioImageView ivHeadlineImage;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvDateLastUpdate;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvFlag;

  /**
   * Private, so instances come only from bind, and only after all nine lookups have found their
   * views.
   */
  private ItemLineupLinkRegBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull CustomFontTextView contentView, @NonNull FrameLayout imageLayout,
      @NonNull FixedRatioImageView ivHeadlineImage, @NonNull LinearLayout llTop,
      @NonNull FrameLayout rippleEffect, @NonNull TextView tvDateLastUpdate,
      @NonNull TextView tvDivider, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.contentView = contentView;
    this.imageLayout = imageLayout;
    this.ivHeadlineImage = ivHeadlineImage;
    this.llTop = llTop;
    this.rippleEffect = rippleEffect;
    this.tvDateLastUpdate = tvDateLastUpdate;
    this.tvDivider = tvDivider;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupLinkRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupLinkRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater does not add the view to parent itself; it only
    // uses parent for layout parameters. Passing true for attachToParent with a null parent throws
    // when addView is called.
    View root = inflater.inflate(R.layout.item_lineup_link_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupLinkRegBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups run in field order and stop at the first missing child. A layout that lacks both
    // tvDivider and tvFlag reports only tvDivider, because the tvFlag lookup is never reached.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.contentView;
      // The declared type must match the view in the layout; a child with this id but a different
      // class fails at this assignment, not with the missing-view message.
      CustomFontTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.ivHeadlineImage;
      FixedRatioImageView ivHeadlineImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadlineImage == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ripple_effect;
      FrameLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvDateLastUpdate;
      TextView tvDateLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLastUpdate == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException after all children were found.
      return new ItemLineupLinkRegBinding((FrameLayout) rootView, cardview, contentView,
          imageLayout, ivHeadlineImage, llTop, rippleEffect, tvDateLastUpdate, tvDivider, tvFlag);
    }
    // Converts the numeric id left by the failed step into its resource name, so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
