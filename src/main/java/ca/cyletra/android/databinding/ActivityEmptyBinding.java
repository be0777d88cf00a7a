/*
 * Binds the activity_empty layout, whose only exposed view is the root RelativeLayout. bind
 * therefore performs no child lookups; it checks the root for null and casts it.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  private ActivityEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    // A true attachToParent requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check is the only null guard. The exception message is
    // the plain word rootView rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentView and the root are the same object. A root of any other type fails this cast with
    // ClassCastException.
    RelativeLayout contentView = (RelativeLayout) rootView;

    return new ActivityEmptyBinding((RelativeLayout) rootView, contentView);
  }
}
