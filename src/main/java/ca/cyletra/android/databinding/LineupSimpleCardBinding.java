/*
 * Binds a lineup_simple_card layout whose root is a ConstraintLayout rather than a card. It
 * resolves six descendant views and wraps the category one in a LineupCardCategoryLabelBinding.
 * bind returns only after every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;

public final class LineupSimpleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding; its getRoot and its category field are the same TextView.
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
  public final CustomFontTextView title;

  private LineupSimpleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineupCardCategoryLabelBinding category, @NonNull FlagTextView flag,
      @NonNull ImageView headlineImage, @NonNull TextView lastUpdate,
      @NonNull MediaDurationTextView mediaDuration, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.category = category;
    this.flag = flag;
    this.headlineImage = headlineImage;
    this.lastUpdate = lastUpdate;
    this.mediaDuration = mediaDuration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupSimpleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupSimpleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lineup_simple_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupSimpleCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.category;
      // Plain View lookup; the TextView requirement is enforced by the nested bind on the next
      // step.
      View category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }
      // Binding the label here, before the other lookups, means a wrongly typed category view
      // throws ClassCastException even if later ids are also missing.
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
      // Each typed lookup casts its result, so a view with the right id but a different class,
      // such as a plain TextView under media_duration, throws ClassCastException rather than the
      // missing-view error.
      MediaDurationTextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The descendant lookups say nothing about the root's own type, so this cast is the only
      // check that the root is a ConstraintLayout.
      return new LineupSimpleCardBinding((ConstraintLayout) rootView, categoryBinding, flag,
          headlineImage, lastUpdate, mediaDuration, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
