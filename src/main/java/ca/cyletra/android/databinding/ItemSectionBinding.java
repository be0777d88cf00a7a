/*
 * Binds item_section, a LinearLayout root holding an image and a title. bind looks up image, then
 * title, by ID. mainLayoutContainer is not looked up; it is the root itself, so it and getRoot()
 * return the same LinearLayout. The first missing ID is reported through a NullPointerException,
 * and the inflate overloads reach the same check by calling bind.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout mainLayoutContainer;

  @NonNull
  public final CustomFontTextView title;

  private ItemSectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout mainLayoutContainer, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.mainLayoutContainer = mainLayoutContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Set between the two lookups. The cast cannot fail for a missing view, so a missing title
      // is still reported after image was found.
      LinearLayout mainLayoutContainer = (LinearLayout) rootView;

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSectionBinding((LinearLayout) rootView, image, mainLayoutContainer, title);
    }
    // For example, if image exists but title does not, id was last set to R.id.title and the
    // message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
