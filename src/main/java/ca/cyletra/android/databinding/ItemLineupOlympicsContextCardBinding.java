/*
 * Binds the item_lineup_olympics_context_card layout, whose root is a CardView holding a body
 * text, two text-view buttons, a logo image and a Guideline. Either inflate method inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind resolves the five
 * children in a fixed order and throws on the first one it cannot find, naming it; it constructs
 * the binding only when all five are present.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLineupOlympicsContextCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView olympicsLogo;

  @NonNull
  public final TextView primaryBtn;

  private ItemLineupOlympicsContextCardBinding(@NonNull CardView rootView, @NonNull TextView body,
      @NonNull TextView dismissBtn, @NonNull Guideline guideline,
      @NonNull ImageView olympicsLogo, @NonNull TextView primaryBtn) {
    this.rootView = rootView;
    this.body = body;
    this.dismissBtn = dismissBtn;
    this.guideline = guideline;
    this.olympicsLogo = olympicsLogo;
    this.primaryBtn = primaryBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupOlympicsContextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupOlympicsContextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent is used only for layout parameters; when attachToParent is
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_lineup_olympics_context_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupOlympicsContextCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      // The Guideline is required like the visible views: if the layout drops it, bind throws even
      // though it draws nothing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.olympics_logo;
      ImageView olympicsLogo = ViewBindings.findChildViewById(rootView, id);
      if (olympicsLogo == null) {
        break missingId;
      }

      id = R.id.primaryBtn;
      TextView primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      // The cast requires a CardView root; a different root type throws ClassCastException only
      // after all five children have been found.
      return new ItemLineupOlympicsContextCardBinding((CardView) rootView, body, dismissBtn,
          guideline, olympicsLogo, primaryBtn);
    }
    // id still holds the step that broke out. For example, if body and dismissBtn exist but
    // guideline does not, the message names guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
