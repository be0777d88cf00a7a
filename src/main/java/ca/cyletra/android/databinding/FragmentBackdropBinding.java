/*
 * Binds the fragment_backdrop layout, a FrameLayout root with one child view under the backdrop
 * id, and exposes both through typed fields.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentBackdropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backdrop;

  private FragmentBackdropBinding(@NonNull FrameLayout rootView, @NonNull View backdrop) {
    this.rootView = rootView;
    this.backdrop = backdrop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackdropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_backdrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackdropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backdrop;
      // The result is typed as a plain View, so any kind of view carrying this id is accepted.
      View backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentBackdropBinding((FrameLayout) rootView, backdrop);
    }
    // Only a missing backdrop leads here; its resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
