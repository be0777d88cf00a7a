/*
 * Inflates or wraps item_content_embedded_youtube and exposes its ConstraintLayout root plus the
 * single FrameLayout with ID youtube_container. bind throws, naming that ID, when the container is
 * absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemContentEmbeddedYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * youtubeContainer must be a FrameLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout youtubeContainer;

  private ItemContentEmbeddedYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout youtubeContainer) {
    this.rootView = rootView;
    this.youtubeContainer = youtubeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentEmbeddedYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so the result is the layout's own root; attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_content_embedded_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentEmbeddedYoutubeBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the ID is passed directly and checked for null right away,
    // without the labeled block used by larger bindings.
    FrameLayout youtubeContainer = ViewBindings.findChildViewById(rootView, R.id.youtube_container);
    if (youtubeContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.youtube_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ItemContentEmbeddedYoutubeBinding((ConstraintLayout) rootView, youtubeContainer);
  }
}
