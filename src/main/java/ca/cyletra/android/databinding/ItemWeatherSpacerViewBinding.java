/*
 * Wraps an item_weather_spacer_view layout and exposes only its root, kept as a plain View so any
 * root type is accepted without a cast.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class ItemWeatherSpacerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemWeatherSpacerViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherSpacerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherSpacerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView call alone decides attachment; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_weather_spacer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherSpacerViewBinding bind(@NonNull View rootView) {
    // Since no cast or child lookup follows, rejecting null is the only check this binding makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWeatherSpacerViewBinding(rootView);
  }
}
