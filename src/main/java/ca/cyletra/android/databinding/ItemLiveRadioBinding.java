/*
 * Binds the item_live_radio layout: a CardView root with a description text, an animation image, a
 * live row with its text, a play-button row and a nested thumbnail card. The root is exposed both
 * through getRoot and as the liveRadio field. Both inflate methods lead to bind, which checks the
 * children one after another and builds the binding only when none are missing, throwing with the
 * name of the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLiveRadioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView liveAnimation;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final CardView liveRadio;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final LinearLayout playBtnLl;

  @NonNull
  public final CardView thumbNail;

  /**
   * rootView and liveRadio are the same object, because bind passes the root for both.
   */
  private ItemLiveRadioBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull ImageView liveAnimation, @NonNull LinearLayout liveLayout,
      @NonNull CardView liveRadio, @NonNull TextView liveText, @NonNull LinearLayout playBtnLl,
      @NonNull CardView thumbNail) {
    this.rootView = rootView;
    this.description = description;
    this.liveAnimation = liveAnimation;
    this.liveLayout = liveLayout;
    this.liveRadio = liveRadio;
    this.liveText = liveText;
    this.playBtnLl = playBtnLl;
    this.thumbNail = thumbNail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; if attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_live_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRadioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.liveAnimation;
      ImageView liveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimation == null) {
        break missingId;
      }

      id = R.id.liveLayout;
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      // liveRadio is the root itself, not a child lookup, so it cannot be missing. The cast runs
      // only after description, liveAnimation and liveLayout were found, so a non-CardView root
      // with one of those missing reports the missing view first.
      CardView liveRadio = (CardView) rootView;

      id = R.id.liveText;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.playBtnLl;
      LinearLayout playBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (playBtnLl == null) {
        break missingId;
      }

      // thumbNail is a CardView nested inside the root card, separate from rootView and liveRadio.
      id = R.id.thumbNail;
      CardView thumbNail = ViewBindings.findChildViewById(rootView, id);
      if (thumbNail == null) {
        break missingId;
      }

      // The repeated cast gives the same object as liveRadio; it cannot fail here because the
      // earlier cast already succeeded.
      return new ItemLiveRadioBinding((CardView) rootView, description, liveAnimation, liveLayout,
          liveRadio, liveText, playBtnLl, thumbNail);
    }
    // Reached only by a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
