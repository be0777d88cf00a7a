/*
 * Binds a lineup_compact_card layout: a CardView root plus eight descendant views, with the root
 * exposed again as compactCard. bind walks the ids in a fixed order and nests the category child
 * into a LineupCardCategoryLabelBinding. It either returns a fully populated binding or throws for
 * the first id not found.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;

public final class LineupCompactCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayout;

  /**
   * Holds a nested binding rather than a view; the label TextView is reached through
   * category.getRoot() or category.category.
   */
  @NonNull
  public final LineupCardCategoryLabelBinding category;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final CardView compactCard;

  @NonNull
  public final FlagTextView flag;

  @NonNull
  public final ImageView headlineImage;

  @NonNull
  public final TextView lastUpdate;

  @NonNull
  public final MediaDurationTextView mediaDuration;

  @NonNull
  public final Guideline startImage;

  @NonNull
  public final CustomFontTextView title;

  private LineupCompactCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout ConstraintLayout,
      @NonNull LineupCardCategoryLabelBinding category, @NonNull CardView compactCard,
      @NonNull FlagTextView flag, @NonNull ImageView headlineImage, @NonNull TextView lastUpdate,
      @NonNull MediaDurationTextView mediaDuration, @NonNull Guideline startImage,
      @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.category = category;
    this.compactCard = compactCard;
    this.flag = flag;
    this.headlineImage = headlineImage;
    this.lastUpdate = lastUpdate;
    this.mediaDuration = mediaDuration;
    this.startImage = startImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupCompactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupCompactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lineup_compact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupCompactCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ConstraintLayout;
      ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.category;
      // Looked up as a plain View because the nested bind does the TextView cast itself.
      View category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so a category view that is not
      // a TextView throws ClassCastException even when a later id is also missing.
      LineupCardCategoryLabelBinding categoryBinding = LineupCardCategoryLabelBinding.bind(category);

      // The compact card is the root, which ViewBindings.findChildViewById never returns because
      // it searches only the root's children and their descendants, so it is taken by cast.
      CardView compactCard = (CardView) rootView;

      id = R.id.flag;
      FlagTextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.headline_image;
      ImageView headlineImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage == null) {
        break missingId;
      }

      id = R.id.last_update;
      TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.media_duration;
      MediaDurationTextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.start_image;
      Guideline startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      // Ids are checked in this order, so if both media_duration and title are absent, the
      // exception names media_duration with a message such as "Missing required view with ID:
      // package:id/media_duration".
      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LineupCompactCardBinding((CardView) rootView, ConstraintLayout, categoryBinding,
          compactCard, flag, headlineImage, lastUpdate, mediaDuration, startImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
