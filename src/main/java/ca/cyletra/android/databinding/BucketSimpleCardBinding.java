/*
 * Wraps the view inflated from the bucket_simple_card layout in a binding with a typed CardView
 * root. Both inflate overloads lead into bind, which only checks for null and casts, because this
 * binding exposes no child views.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class BucketSimpleCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private BucketSimpleCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketSimpleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketSimpleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the view can still take layout params from parent, then
    // adds it by hand only when asked. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bucket_simple_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketSimpleCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a CardView, or this cast throws ClassCastException.
    return new BucketSimpleCardBinding((CardView) rootView);
  }
}
