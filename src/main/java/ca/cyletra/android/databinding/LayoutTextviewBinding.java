/*
 * Wraps a layout_textview layout: a LinearLayout root and one CustomFontTextView with id
 * nav_description_tv. Callers get a binding through inflate or bind and then use navDescriptionTv
 * directly. bind either returns with that field set or throws.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class LayoutTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView navDescriptionTv;

  private LayoutTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView navDescriptionTv) {
    this.rootView = rootView;
    this.navDescriptionTv = navDescriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nav_description_tv;
      CustomFontTextView navDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (navDescriptionTv == null) {
        break missingId;
      }

      // The cast is the only check that the layout's root is a LinearLayout; a successful child
      // lookup does not guarantee it.
      return new LayoutTextviewBinding((LinearLayout) rootView, navDescriptionTv);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message reads like "Missing required view with ID: package:id/nav_description_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
