/*
 * Wraps the bucket_configure layout, whose root is itself a TextView. bind casts the root and
 * stores it as both rootView and configure, with no child lookups.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class BucketConfigureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView configure;

  private BucketConfigureBinding(@NonNull TextView rootView, @NonNull TextView configure) {
    this.rootView = rootView;
    this.configure = configure;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bucket_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketConfigureBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView configure = (TextView) rootView;

    return new BucketConfigureBinding((TextView) rootView, configure);
  }
}
