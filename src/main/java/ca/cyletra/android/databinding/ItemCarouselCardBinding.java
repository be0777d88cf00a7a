/*
 * Binds the item_carousel_card layout, whose CardView root contains three text views and a plain
 * View with id viewLineOfCard. inflate creates the tree and calls bind. bind finds the four
 * children by id and returns them with the root, or throws NullPointerException naming the first
 * child that is absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemCarouselCardBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and bind requires the root to be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView analysis;

  @NonNull
  public final TextView party;

  @NonNull
  public final TextView position;

  /**
   * Held only as a View, so this child may be any widget type.
   */
  @NonNull
  public final View viewLineOfCard;

  private ItemCarouselCardBinding(@NonNull CardView rootView, @NonNull TextView analysis,
      @NonNull TextView party, @NonNull TextView position, @NonNull View viewLineOfCard) {
    this.rootView = rootView;
    this.analysis = analysis;
    this.party = party;
    this.position = position;
    this.viewLineOfCard = viewLineOfCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search in the order analysis, party, position, viewLineOfCard, so a
    // break leaves the first missing one. For example, with analysis and party found but position
    // missing, the message names position.
    missingId: {
      id = R.id.analysis;
      TextView analysis = ViewBindings.findChildViewById(rootView, id);
      if (analysis == null) {
        break missingId;
      }

      id = R.id.party;
      TextView party = ViewBindings.findChildViewById(rootView, id);
      if (party == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.viewLineOfCard;
      View viewLineOfCard = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOfCard == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException for a root of any other type.
      return new ItemCarouselCardBinding((CardView) rootView, analysis, party, position,
          viewLineOfCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
