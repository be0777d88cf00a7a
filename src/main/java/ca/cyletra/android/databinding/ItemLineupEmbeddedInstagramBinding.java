/*
 * Binds the item_lineup_embedded_instagram layout: a FrameLayout root containing a CardView named
 * cardview, an ImageView instagramImage and two TextViews, instagramText and instagramUsername.
 * Callers get the binding from inflate or bind. bind finds each child once, stores it in a final
 * field, and throws naming the first id it cannot find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLineupEmbeddedInstagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final TextView instagramText;

  @NonNull
  public final TextView instagramUsername;

  /**
   * Private; bind is the only path that supplies the four children, each already checked non-null.
   */
  private ItemLineupEmbeddedInstagramBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardview, @NonNull ImageView instagramImage,
      @NonNull TextView instagramText, @NonNull TextView instagramUsername) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.instagramImage = instagramImage;
    this.instagramText = instagramText;
    this.instagramUsername = instagramUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupEmbeddedInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupEmbeddedInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the FrameLayout root. parent only
    // supplies layout params, and addView attaches afterwards when asked.
    View root = inflater.inflate(R.layout.item_lineup_embedded_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupEmbeddedInstagramBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardview, instagram_image, instagram_text, instagram_username. For example, if
    // only instagram_text is absent, the first two succeed, id is left on instagram_text, and the
    // exception names it.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.instagram_image;
      ImageView instagramImage = ViewBindings.findChildViewById(rootView, id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.instagram_text;
      TextView instagramText = ViewBindings.findChildViewById(rootView, id);
      if (instagramText == null) {
        break missingId;
      }

      id = R.id.instagram_username;
      TextView instagramUsername = ViewBindings.findChildViewById(rootView, id);
      if (instagramUsername == null) {
        break missingId;
      }

      return new ItemLineupEmbeddedInstagramBinding((FrameLayout) rootView, cardview,
          instagramImage, instagramText, instagramUsername);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
