/*
 * Wraps the item_content_lead_media layout: a FrameLayout root with eight required children. These
 * are two FixedRatioImageViews, a LinearLayout, a FlagTextView and four TextViews. Callers either
 * inflate a new tree or bind an existing one. Both paths end in bind, which resolves every child
 * in a fixed order and builds the holder only when all eight are found. The public final fields
 * let callers set text and images directly without repeated findViewById calls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.FixedRatioImageView;
import ca.cyletra.android.widget.FlagTextView;

public final class ItemContentLeadMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixedRatioImageView contentView;

  @NonNull
  public final LinearLayout imageText;

  @NonNull
  public final FixedRatioImageView ivOverlay;

  @NonNull
  public final FlagTextView tvFlag;

  @NonNull
  public final TextView tvImageCredit;

  @NonNull
  public final TextView tvImageDescription;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMediaLength;

  /**
   * Private so that instances come only from bind, where every argument has been checked for null.
   */
  private ItemContentLeadMediaBinding(@NonNull FrameLayout rootView,
      @NonNull FixedRatioImageView contentView, @NonNull LinearLayout imageText,
      @NonNull FixedRatioImageView ivOverlay, @NonNull FlagTextView tvFlag,
      @NonNull TextView tvImageCredit, @NonNull TextView tvImageDescription,
      @NonNull TextView tvInfo, @NonNull TextView tvMediaLength) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageText = imageText;
    this.ivOverlay = ivOverlay;
    this.tvFlag = tvFlag;
    this.tvImageCredit = tvImageCredit;
    this.tvImageDescription = tvImageDescription;
    this.tvInfo = tvInfo;
    this.tvMediaLength = tvMediaLength;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentLeadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentLeadMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent when attachToParent is true. A true
    // flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_content_lead_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentLeadMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into one exit path. id is reassigned before each
    // lookup, so after a break it identifies the first child that was missing. For example, if
    // contentView and imageText are found but ivOverlay is not, the block exits with id equal to
    // R.id.ivOverlay. The later lookups never run.
    missingId: {
      id = R.id.contentView;
      // findChildViewById searches below rootView for the id, and the result is assigned straight
      // to the declared view type. A view with the right id but a different class would fail on
      // that assignment.
      FixedRatioImageView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imageText;
      LinearLayout imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      FixedRatioImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      FlagTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvImageCredit;
      TextView tvImageCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCredit == null) {
        break missingId;
      }

      id = R.id.tvImageDescription;
      TextView tvImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDescription == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMediaLength;
      TextView tvMediaLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaLength == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast requires a FrameLayout.
      return new ItemContentLeadMediaBinding((FrameLayout) rootView, contentView, imageText,
          ivOverlay, tvFlag, tvImageCredit, tvImageDescription, tvInfo, tvMediaLength);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
