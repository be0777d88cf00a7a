/*
 * Binds the bucket_title layout, whose root is itself the title text view. bind does no child
 * lookup: it casts the root once for title and once for rootView, so both fields refer to the same
 * object.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class BucketTitleBinding implements ViewBinding {
  @NonNull
  private final CustomFontTextView rootView;

  @NonNull
  public final CustomFontTextView title;

  private BucketTitleBinding(@NonNull CustomFontTextView rootView, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CustomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bucket_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketTitleBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check makes the failure name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root view itself. The cast throws ClassCastException unless the layout root is
    // a CustomFontTextView.
    CustomFontTextView title = (CustomFontTextView) rootView;

    return new BucketTitleBinding((CustomFontTextView) rootView, title);
  }
}
