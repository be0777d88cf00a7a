/*
 * Binds the media_overlays layout, whose FrameLayout root holds three required overlay images
 * found by id. inflate builds the tree and passes its root to bind, which looks up audio_overlay,
 * photogallery_overlay and video_overlay in that order and aborts at the first absent one with a
 * NullPointerException naming its id. The root is stored twice, as rootView and as
 * mediaOverlayContainer.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class MediaOverlaysBinding implements ViewBinding {

  private final FrameLayout rootView;

  @NonNull public final ImageView audioOverlay;

  /**
   * The same object as the root: bind casts the root itself instead of looking up a child, so this
   * view can never be reported missing.
   */
  @NonNull public final FrameLayout mediaOverlayContainer;

  @NonNull public final ImageView photogalleryOverlay;

  @NonNull public final ImageView videoOverlay;

  private MediaOverlaysBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView audioOverlay,
      @NonNull FrameLayout mediaOverlayContainer,
      @NonNull ImageView photogalleryOverlay,
      @NonNull ImageView videoOverlay) {
    this.rootView = rootView;
    this.audioOverlay = audioOverlay;
    this.mediaOverlayContainer = mediaOverlayContainer;
    this.photogalleryOverlay = photogalleryOverlay;
    this.videoOverlay = videoOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaOverlaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaOverlaysBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred to addView below so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.media_overlays, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaOverlaysBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audio_overlay;
      ImageView audioOverlay = ViewBindings.findChildViewById(rootView, id);
      if (audioOverlay == null) {
        break missingId;
      }

      // No lookup and no id update: the container is the root itself. This cast runs before the
      // last two lookups, so a root that is not a FrameLayout throws ClassCastException here even
      // if later views are also missing.
      FrameLayout mediaOverlayContainer = (FrameLayout) rootView;

      id = R.id.photogallery_overlay;
      ImageView photogalleryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (photogalleryOverlay == null) {
        break missingId;
      }

      id = R.id.video_overlay;
      ImageView videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      // The rootView and mediaOverlayContainer arguments are the same FrameLayout, so changes made
      // through either field affect one view.
      return new MediaOverlaysBinding((FrameLayout) rootView, audioOverlay, mediaOverlayContainer,
          photogalleryOverlay, videoOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
