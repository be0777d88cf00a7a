/*
 * Inflates or wraps the item_content_author layout and gives typed references to its six named
 * views, so callers don't need their own lookups. Both inflate overloads end in bind. bind checks
 * the views in a fixed order and wraps the view found under author_header in an ItemHeaderBinding.
 * It builds the instance only when every view is present; otherwise it throws an exception that
 * names the first missing ID.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.FixedRatioImageView;

public final class ItemContentAuthorBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever view it is given to
   * RelativeLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding built from the view found under author_header, not that view itself, so the
   * header's own children are reached through it.
   */
  @NonNull
  public final ItemHeaderBinding authorHeader;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final FixedRatioImageView ivAuthorImage;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvBio;

  private ItemContentAuthorBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemHeaderBinding authorHeader, @NonNull CardView cardview,
      @NonNull FixedRatioImageView ivAuthorImage, @NonNull LinearLayout llTop,
      @NonNull FrameLayout rippleEffect, @NonNull TextView tvBio) {
    this.rootView = rootView;
    this.authorHeader = authorHeader;
    this.cardview = cardview;
    this.ivAuthorImage = ivAuthorImage;
    this.llTop = llTop;
    this.rippleEffect = rippleEffect;
    this.tvBio = tvBio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root; the parent only
    // supplies layout params. Attaching happens below, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_content_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentAuthorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the first missing view. For example, if cardview and tvBio are both
    // absent, the error names cardview because it is checked first.
    missingId: {
      View authorHeader;
      id = R.id.author_header;
      authorHeader = ViewBindings.findChildViewById(rootView, id);
      if (authorHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the header view is known to be non-null.
      ItemHeaderBinding binding_authorHeader = ItemHeaderBinding.bind(authorHeader);

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.ivAuthorImage;
      FixedRatioImageView ivAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorImage == null) {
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

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      return new ItemContentAuthorBinding((RelativeLayout) rootView, binding_authorHeader, cardview,
          ivAuthorImage, llTop, rippleEffect, tvBio);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
