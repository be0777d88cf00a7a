/*
 * Wraps an inflated item_weather_data_warning layout and holds direct references to its
 * RelativeLayout root, its text view and its image view. Both inflate overloads lead into bind,
 * which looks up each child once by id. If a child is absent, bind throws a NullPointerException
 * naming the first absent id, so every field of a returned binding is non-null.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemWeatherDataWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView ivWarningLink;

  private ItemWeatherDataWarningBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentView, @NonNull ImageView ivWarningLink) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivWarningLink = ivWarningLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherDataWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherDataWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, while attachment
    // is left false here and done by addView below; attachToParent set true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_weather_data_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherDataWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivWarningLink;
      ImageView ivWarningLink = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningLink == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemWeatherDataWarningBinding((RelativeLayout) rootView, contentView,
          ivWarningLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
