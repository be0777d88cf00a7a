/*
 * Inflates or wraps item_content_embedded_media and exposes eleven named views under a
 * ConstraintLayout root as non-null final fields. inflate always finishes in bind. bind searches
 * for each view in declaration order and stops at the first absent one, throwing with that ID's
 * resource name. Only when all eleven are found is the private constructor called.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.FixedRatioImageView;
import ca.cyletra.android.widget.MediaDurationTextView;

public final class ItemContentEmbeddedMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout only after every child
   * lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout imageFrame;

  /**
   * ivHeadlineImage is typed FixedRatioImageView and tvMediaLength MediaDurationTextView. The
   * views carrying those IDs must be of these classes, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FixedRatioImageView ivHeadlineImage;

  @NonNull
  public final ImageView ivOverlay;

  /**
   * Typed as a plain View, so any view with ID paddingView satisfies the lookup.
   */
  @NonNull
  public final View paddingView;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvDateLastUpdate;

  @NonNull
  public final TextView tvMediaDescription;

  @NonNull
  public final MediaDurationTextView tvMediaLength;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final LinearLayout videoDetail;

  private ItemContentEmbeddedMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout imageFrame,
      @NonNull FixedRatioImageView ivHeadlineImage, @NonNull ImageView ivOverlay,
      @NonNull View paddingView, @NonNull FrameLayout rippleEffect,
      @NonNull TextView tvDateLastUpdate, @NonNull TextView tvMediaDescription,
      @NonNull MediaDurationTextView tvMediaLength, @NonNull TextView tvMediaTitle,
      @NonNull LinearLayout videoDetail) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageFrame = imageFrame;
    this.ivHeadlineImage = ivHeadlineImage;
    this.ivOverlay = ivOverlay;
    this.paddingView = paddingView;
    this.rippleEffect = rippleEffect;
    this.tvDateLastUpdate = tvDateLastUpdate;
    this.tvMediaDescription = tvMediaDescription;
    this.tvMediaLength = tvMediaLength;
    this.tvMediaTitle = tvMediaTitle;
    this.videoDetail = videoDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentEmbeddedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentEmbeddedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params and the inflater does not attach;
    // attaching happens next, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_embedded_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentEmbeddedMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id first, so a break out of this block leaves id on the first
    // missing view. For example, with ivOverlay and videoDetail both absent, the loop stops at
    // ivOverlay, the fourth check, and the message names it.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.paddingView;
      // The declared type is View here, so this check fails only when the ID is absent, never on
      // type.
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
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

      id = R.id.tvMediaDescription;
      TextView tvMediaDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDescription == null) {
        break missingId;
      }

      id = R.id.tvMediaLength;
      // The result is checked against MediaDurationTextView on assignment, so a plain TextView
      // under this ID throws ClassCastException instead of breaking to the missing-ID path.
      MediaDurationTextView tvMediaLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaLength == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.videoDetail;
      LinearLayout videoDetail = ViewBindings.findChildViewById(rootView, id);
      if (videoDetail == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails only after all
      // eleven children were found.
      return new ItemContentEmbeddedMediaBinding((ConstraintLayout) rootView, frameLayout,
          imageFrame, ivHeadlineImage, ivOverlay, paddingView, rippleEffect, tvDateLastUpdate,
          tvMediaDescription, tvMediaLength, tvMediaTitle, videoDetail);
    }
    // Runs only after a break; getResourceName turns the stored numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
