/*
 * Binds a layout whose only named view is its LinearLayout root. Because of this, bind does no
 * child lookups and never reports a missing id. getRoot and noConnectionView return the same
 * object.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class ViewNoConnectionLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noConnectionView;

  private ViewNoConnectionLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noConnectionView) {
    this.rootView = rootView;
    this.noConnectionView = noConnectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoConnectionLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoConnectionLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given. The root is added to parent only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_connection_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoConnectionLightBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root from being
    // stored. The @NonNull annotation alone does not stop a caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout noConnectionView = (LinearLayout) rootView;

    return new ViewNoConnectionLightBinding((LinearLayout) rootView, noConnectionView);
  }
}
