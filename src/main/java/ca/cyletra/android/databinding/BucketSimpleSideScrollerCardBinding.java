/*
 * Gives the bucket_simple_side_scroller_card layout a binding whose only member is its CardView
 * root. The one-argument inflate passes a null parent and no attach, and every path ends in bind,
 * which checks the view and casts it.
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

public final class BucketSimpleSideScrollerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private BucketSimpleSideScrollerCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketSimpleSideScrollerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketSimpleSideScrollerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below is the only way the view joins parent, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.bucket_simple_side_scroller_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketSimpleSideScrollerCardBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but the annotation is not enforced at runtime, so this
    // check turns a null into a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root of the layout is a CardView.
    return new BucketSimpleSideScrollerCardBinding((CardView) rootView);
  }
}
