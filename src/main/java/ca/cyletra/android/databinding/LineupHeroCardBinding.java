/*
 * Binds a lineup_hero_card layout with a CardView root by resolving eight descendant ids. Two of
 * them are nested into their own bindings: the category label, and a header passed to
 * ViewHeaderGenericBinding. bind checks the ids in a fixed order and stops at the first one not
 * found, so a returned binding has every field set. Unlike the compact card, it exposes the root
 * only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;

public final class LineupHeroCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Nested binding; the label TextView is category.getRoot().
   */
  @NonNull
  public final LineupCardCategoryLabelBinding category;

  @NonNull
  public final FlagTextView flag;

  @NonNull
  public final ImageView headlineImage;

  @NonNull
  public final TextView lastUpdate;

  @NonNull
  public final MediaDurationTextView mediaDuration;

  @NonNull
  public final ImageView save;

  /**
   * Nested binding built by ViewHeaderGenericBinding.bind from the view with id
   * single_lineup_header.
   */
  @NonNull
  public final ViewHeaderGenericBinding singleLineupHeader;

  @NonNull
  public final CustomFontTextView title;

  private LineupHeroCardBinding(@NonNull CardView rootView,
      @NonNull LineupCardCategoryLabelBinding category, @NonNull FlagTextView flag,
      @NonNull ImageView headlineImage, @NonNull TextView lastUpdate,
      @NonNull MediaDurationTextView mediaDuration, @NonNull ImageView save,
      @NonNull ViewHeaderGenericBinding singleLineupHeader, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.category = category;
    this.flag = flag;
    this.headlineImage = headlineImage;
    this.lastUpdate = lastUpdate;
    this.mediaDuration = mediaDuration;
    this.save = save;
    this.singleLineupHeader = singleLineupHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupHeroCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupHeroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; addView below attaches when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lineup_hero_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupHeroCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.category;
      // Fetched as a plain View; the nested bind applies the TextView cast.
      View category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }
      // The nested bind runs immediately, before later ids are checked, so its failure can surface
      // ahead of a missing-id error further down.
      LineupCardCategoryLabelBinding categoryBinding = LineupCardCategoryLabelBinding.bind(category);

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

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.single_lineup_header;
      // As with category, the header is located as a plain View and its binding is built only once
      // it is found; any exception from ViewHeaderGenericBinding.bind propagates out of this
      // method.
      View singleLineupHeader = ViewBindings.findChildViewById(rootView, id);
      if (singleLineupHeader == null) {
        break missingId;
      }
      ViewHeaderGenericBinding singleLineupHeaderBinding = ViewHeaderGenericBinding.bind(singleLineupHeader);

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If save and title are both absent, the block breaks at save, so the message names save and
      // title is never looked up.
      return new LineupHeroCardBinding((CardView) rootView, categoryBinding, flag, headlineImage,
          lastUpdate, mediaDuration, save, singleLineupHeaderBinding, title);
    }
    // getResourceName maps the id of the first missing view back to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
