/*
 * Builds a holder for the item_content_media layout: a FrameLayout root holding a CardView, a
 * CustomFontTextView, two FrameLayouts, two FixedRatioImageViews and two TextViews. The inflate
 * overloads create the tree and route it through bind. bind resolves all eight children and throws
 * if any one is absent. Callers then reach each child through a public final field instead of
 * searching the tree.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FixedRatioImageView;

public final class ItemContentMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final CustomFontTextView contentView;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final FixedRatioImageView ivHeadlineImage;

  @NonNull
  public final FixedRatioImageView ivOverlay;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvDateLastUpdate;

  @NonNull
  public final TextView tvMediaLength;

  private ItemContentMediaBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull CustomFontTextView contentView, @NonNull FrameLayout imageFrame,
      @NonNull FixedRatioImageView ivHeadlineImage, @NonNull FixedRatioImageView ivOverlay,
      @NonNull FrameLayout rippleEffect, @NonNull TextView tvDateLastUpdate,
      @NonNull TextView tvMediaLength) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.contentView = contentView;
    this.imageFrame = imageFrame;
    this.ivHeadlineImage = ivHeadlineImage;
    this.ivOverlay = ivOverlay;
    this.rippleEffect = rippleEffect;
    this.tvDateLastUpdate = tvDateLastUpdate;
    this.tvMediaLength = tvMediaLength;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached here, and attachment depends only on attachToParent. That flag
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_content_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are resolved in the order cardview, contentView, imageFrame, ivHeadlineImage,
    // ivOverlay, rippleEffect, tvDateLastUpdate, tvMediaLength. Only the first missing one is
    // reported, because the break skips the rest.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.contentView;
      CustomFontTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.ivHeadlineImage;
      FixedRatioImageView ivHeadlineImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadlineImage == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      FixedRatioImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      // The resource id is ripple_effect while the field is rippleEffect. Renaming the id in the
      // layout requires changing this reference as well.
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

      id = R.id.tvMediaLength;
      TextView tvMediaLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaLength == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast requires the root to be a
      // FrameLayout.
      return new ItemContentMediaBinding((FrameLayout) rootView, cardview, contentView, imageFrame,
          ivHeadlineImage, ivOverlay, rippleEffect, tvDateLastUpdate, tvMediaLength);
    }
    // id holds the last assigned value, which is the one whose lookup failed, so the exception
    // points to that exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
