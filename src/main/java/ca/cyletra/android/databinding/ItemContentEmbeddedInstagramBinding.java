/*
 * Inflates or wraps item_content_embedded_instagram, giving typed access to a card, an image and
 * two text views under a FrameLayout root. bind looks the four views up in a fixed order:
 * cardview, image, text, username. It builds the instance only if all four are found; otherwise it
 * throws naming the first missing ID.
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

public final class ItemContentEmbeddedInstagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * instagramImage, instagramText and instagramUsername must have the ImageView and TextView types
   * declared here, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final TextView instagramText;

  @NonNull
  public final TextView instagramUsername;

  private ItemContentEmbeddedInstagramBinding(@NonNull FrameLayout rootView,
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
  public static ItemContentEmbeddedInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentEmbeddedInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, so attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_content_embedded_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentEmbeddedInstagramBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each search, so a break leaves id on the first view not found. For
    // example, if only instagram_username is missing, the first three lookups pass and the error
    // names that ID.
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

      // The root is cast only after all children are found, so a non-FrameLayout root with missing
      // children reports the missing ID rather than a ClassCastException.
      return new ItemContentEmbeddedInstagramBinding((FrameLayout) rootView, cardview, instagramImage,
          instagramText, instagramUsername);
    }
    // Converts the saved numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
