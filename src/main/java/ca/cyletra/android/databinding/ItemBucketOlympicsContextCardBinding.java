/*
 * Binds the item_bucket_olympics_context_card layout, exposing its chevron image and two text
 * views along with the root. The root view is held twice, as rootView and as covidContextCard,
 * because bind assigns the root itself to that field instead of finding a child. inflate builds
 * the tree and calls bind, which succeeds only when all three children are present.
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

public final class ItemBucketOlympicsContextCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout covidContextCard;

  @NonNull
  public final ImageView moreChevronRight;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemBucketOlympicsContextCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout covidContextCard, @NonNull ImageView moreChevronRight,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.covidContextCard = covidContextCard;
    this.moreChevronRight = moreChevronRight;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBucketOlympicsContextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketOlympicsContextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. A true attachToParent adds the root
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bucket_olympics_context_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketOlympicsContextCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a root of another type throws
      // ClassCastException before any child is searched for.
      ConstraintLayout covidContextCard = (ConstraintLayout) rootView;

      // From here each lookup records its id first, so a break leaves id naming the first missing
      // view. For example, with moreChevronRight found but subtitle absent, id is R.id.subtitle.
      id = R.id.moreChevronRight;
      ImageView moreChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (moreChevronRight == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemBucketOlympicsContextCardBinding((ConstraintLayout) rootView, covidContextCard,
          moreChevronRight, subtitle, title);
    }
    // Reached only by a break, so id always holds one of the three ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
