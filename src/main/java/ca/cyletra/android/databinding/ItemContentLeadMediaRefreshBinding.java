/*
 * Binds the item_content_lead_media_refresh layout, whose root is a ConstraintLayout. The holder
 * carries the same eight child names as the lead-media binding, but ivOverlay is a plain
 * ImageView, tvInfo a CustomFontTextView and tvMediaLength a MediaDurationTextView. Both inflate
 * overloads feed into bind. bind checks the children one by one and either returns the filled
 * holder or throws for the first absent id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FixedRatioImageView;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;

public final class ItemContentLeadMediaRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixedRatioImageView contentView;

  @NonNull
  public final LinearLayout imageText;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final FlagTextView tvFlag;

  @NonNull
  public final TextView tvImageCredit;

  @NonNull
  public final TextView tvImageDescription;

  @NonNull
  public final CustomFontTextView tvInfo;

  @NonNull
  public final MediaDurationTextView tvMediaLength;

  private ItemContentLeadMediaRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedRatioImageView contentView, @NonNull LinearLayout imageText,
      @NonNull ImageView ivOverlay, @NonNull FlagTextView tvFlag,
      @NonNull TextView tvImageCredit, @NonNull TextView tvImageDescription,
      @NonNull CustomFontTextView tvInfo, @NonNull MediaDurationTextView tvMediaLength) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentLeadMediaRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached tree with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentLeadMediaRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps layout params correct while leaving attachment to the flag
    // below. Setting the flag without a parent throws at addView.
    View root = inflater.inflate(R.layout.item_content_lead_media_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentLeadMediaRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. id records which lookup was last
    // tried, and that value is read after the block.
    missingId: {
      id = R.id.contentView;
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
      // The type here must match what the layout declares for ivOverlay. The generic lookup is
      // assigned to ImageView, so a mismatching class throws ClassCastException at this
      // assignment.
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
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
      CustomFontTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMediaLength;
      // tvMediaLength must be a MediaDurationTextView in this layout, unlike the TextView used by
      // the lead-media binding.
      MediaDurationTextView tvMediaLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaLength == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. A FrameLayout root from a
      // similar layout would throw ClassCastException here.
      return new ItemContentLeadMediaRefreshBinding((ConstraintLayout) rootView, contentView,
          imageText, ivOverlay, tvFlag, tvImageCredit, tvImageDescription, tvInfo, tvMediaLength);
    }
    // Converts the failing id into its resource name. For example, a missing tvFlag yields a
    // message ending in the resource name of R.id.tvFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
