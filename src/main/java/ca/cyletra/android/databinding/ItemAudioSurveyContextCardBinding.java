/*
 * Holds typed references to the views of the item_audio_survey_context_card layout, whose root is
 * a CardView. Both inflate overloads end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind resolves every child by ID and builds the holder only when all of them
 * are present; otherwise it throws a NullPointerException naming the first ID it could not find,
 * so a returned holder never has a null field.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemAudioSurveyContextCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomFontTextView body;

  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Always the same object as the root, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final CustomFontTextView dismissBtn;

  @NonNull
  public final CustomFontTextView primaryBtn;

  @NonNull
  public final CustomFontTextView textTitle;

  private ItemAudioSurveyContextCardBinding(@NonNull CardView rootView,
      @NonNull CustomFontTextView body, @NonNull ConstraintLayout cardContainer,
      @NonNull CardView cardview, @NonNull CustomFontTextView dismissBtn,
      @NonNull CustomFontTextView primaryBtn, @NonNull CustomFontTextView textTitle) {
    this.rootView = rootView;
    this.body = body;
    this.cardContainer = cardContainer;
    this.cardview = cardview;
    this.dismissBtn = dismissBtn;
    this.primaryBtn = primaryBtn;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioSurveyContextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioSurveyContextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout
    // parameters for that parent without adding it; adding happens below, and only on request.
    View root = inflater.inflate(R.layout.item_audio_survey_context_card, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioSurveyContextCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id naming the missing view; if
    // only dismissBtn is absent, body and cardContainer pass and the message reports the
    // dismissBtn ID.
    missingId: {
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

      // findChildViewById searches only below the root, so the card that is the root itself is
      // taken by cast; a root of any other type fails here with ClassCastException.
      CardView cardview = (CardView) rootView;

      id = R.id.dismissBtn;
      CustomFontTextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.primaryBtn;
      CustomFontTextView primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomFontTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemAudioSurveyContextCardBinding((CardView) rootView, body, cardContainer,
          cardview, dismissBtn, primaryBtn, textTitle);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
