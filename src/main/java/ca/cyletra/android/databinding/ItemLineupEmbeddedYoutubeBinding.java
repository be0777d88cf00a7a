/*
 * Wraps the item_lineup_embedded_youtube layout so callers reach its card and inner container
 * frame as typed fields instead of repeated lookups. Both inflate methods end in bind, and an
 * already inflated root can be passed to bind directly. bind checks that each required child
 * exists before it builds the holder, so a returned binding never has a null field.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLineupEmbeddedYoutubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final FrameLayout youtubeContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private ItemLineupEmbeddedYoutubeBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardview, @NonNull FrameLayout youtubeContainer) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.youtubeContainer = youtubeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; attaching is a
    // separate step below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_lineup_embedded_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupEmbeddedYoutubeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.youtube_container;
      FrameLayout youtubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new ItemLineupEmbeddedYoutubeBinding((FrameLayout) rootView, cardview,
          youtubeContainer);
    }
    // Reached only through a break, so id is the first child not found. For example, if cardview
    // exists but youtube_container does not, the message names youtube_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
