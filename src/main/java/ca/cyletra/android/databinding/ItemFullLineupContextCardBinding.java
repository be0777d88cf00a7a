/*
 * Binds the item_full_lineup_context_card layout to typed fields: a CardView root holding two
 * images, two custom-font texts, two text buttons, a chevron and three containers. Callers either
 * inflate the layout, which then calls bind on the new root, or call bind on a root they already
 * hold. bind looks up each child once, and the instance keeps those references, so later code
 * reaches the views without further searches.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemFullLineupContextCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CustomFontTextView body;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CustomFontTextView headerText;

  @NonNull
  public final TextView primaryBtn;

  @NonNull
  public final LinearLayout primaryBtnContainer;

  @NonNull
  public final ImageView primaryChevron;

  /**
   * Private, so instances come only from bind after every lookup succeeded, which backs the
   * non-null markings on all fields.
   */
  private ItemFullLineupContextCardBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull CustomFontTextView body,
      @NonNull ConstraintLayout btnContainer, @NonNull ConstraintLayout cardContainer,
      @NonNull TextView dismissBtn, @NonNull ImageView headerImage,
      @NonNull CustomFontTextView headerText, @NonNull TextView primaryBtn,
      @NonNull LinearLayout primaryBtnContainer, @NonNull ImageView primaryChevron) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.body = body;
    this.btnContainer = btnContainer;
    this.cardContainer = cardContainer;
    this.dismissBtn = dismissBtn;
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.primaryBtn = primaryBtn;
    this.primaryBtnContainer = primaryBtnContainer;
    this.primaryChevron = primaryChevron;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullLineupContextCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullLineupContextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root rather than the
    // parent. parent only supplies layout params, and attaching happens just below. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_full_lineup_context_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullLineupContextCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the first child not found,
    // in the order listed. For example, with backgroundImage and body present but btnContainer
    // absent, the search stops there and the exception names btnContainer.
    missingId: {
      id = R.id.backgroundImage;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.body;
      CustomFontTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomFontTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.primaryBtn;
      TextView primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.primaryBtnContainer;
      LinearLayout primaryBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtnContainer == null) {
        break missingId;
      }

      id = R.id.primaryChevron;
      ImageView primaryChevron = ViewBindings.findChildViewById(rootView, id);
      if (primaryChevron == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a CardView.
      return new ItemFullLineupContextCardBinding((CardView) rootView, backgroundImage, body,
          btnContainer, cardContainer, dismissBtn, headerImage, headerText, primaryBtn,
          primaryBtnContainer, primaryChevron);
    }
    // Reached only through a break; the resource name makes the message readable where the raw id
    // would not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
