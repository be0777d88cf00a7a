/*
 * Binds the mini_player_guideline layout, whose root is itself a Guideline with no children to
 * look up. bind checks for null and casts the root, storing the same object as both rootView and
 * guideline, so the two references are interchangeable.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ca.cyletra.android.R;

public final class MiniPlayerGuidelineBinding implements ViewBinding {

  private final Guideline rootView;

  @NonNull public final Guideline guideline;

  private MiniPlayerGuidelineBinding(@NonNull Guideline rootView, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public Guideline getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlayerGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPlayerGuidelineBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_player_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlayerGuidelineBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-view path, so this explicit check makes a null root fail
    // with a named exception before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException; no resource name is reported, since no id
    // is involved.
    Guideline guideline = (Guideline) rootView;
    return new MiniPlayerGuidelineBinding((Guideline) rootView, guideline);
  }
}
