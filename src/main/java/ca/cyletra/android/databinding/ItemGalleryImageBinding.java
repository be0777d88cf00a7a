/*
 * Binds the item_gallery_image layout, whose root is itself the only view, a FixedRatioImageView,
 * so there are no children to search.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.FixedRatioImageView;

public final class ItemGalleryImageBinding implements ViewBinding {
  @NonNull
  private final FixedRatioImageView rootView;

  @NonNull
  public final FixedRatioImageView imageView;

  private ItemGalleryImageBinding(@NonNull FixedRatioImageView rootView,
      @NonNull FixedRatioImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FixedRatioImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the image root. addView attaches
    // it when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and imageView are the same object; a root of another type throws ClassCastException
    // here.
    FixedRatioImageView rootView_ = (FixedRatioImageView) rootView;

    return new ItemGalleryImageBinding((FixedRatioImageView) rootView, rootView_);
  }
}
