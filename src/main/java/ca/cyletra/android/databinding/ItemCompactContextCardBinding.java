/*
 * Binds the item_compact_context_card layout, rooted at a CardView holding a background image,
 * header and body text, a chevron image and two containers. inflate builds the tree and calls
 * bind, which finds six children by id in a fixed order and also stores the root as cardview. That
 * field and rootView are therefore the same object. An absent child makes bind throw
 * NullPointerException naming the first missing id, while a wrong root type throws
 * ClassCastException.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemCompactContextCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CustomFontTextView body;

  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Same object as rootView, filled from the root by a cast instead of an id lookup.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final CustomFontTextView headerText;

  @NonNull
  public final ImageView rightChevron;

  @NonNull
  public final LinearLayout textContainer;

  private ItemCompactContextCardBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull CustomFontTextView body,
      @NonNull ConstraintLayout cardContainer, @NonNull CardView cardview,
      @NonNull CustomFontTextView headerText, @NonNull ImageView rightChevron,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.body = body;
    this.cardContainer = cardContainer;
    this.cardview = cardview;
    this.headerText = headerText;
    this.rightChevron = rightChevron;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompactContextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompactContextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attachment is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_compact_context_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompactContextCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break reports the first view not found in the order
    // backgroundImage, body, cardContainer, headerText, right_chevron, textContainer.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.body;
      CustomFontTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CardView throws ClassCastException
      // only after backgroundImage, body and cardContainer were found; if one of those is missing,
      // the NullPointerException comes first.
      CardView cardview = (CardView) rootView;

      // Lookups resume after the cast. For example, if headerText is absent, id is R.id.headerText
      // when the block exits.
      id = R.id.headerText;
      CustomFontTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new ItemCompactContextCardBinding((CardView) rootView, backgroundImage, body,
          cardContainer, cardview, headerText, rightChevron, textContainer);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
