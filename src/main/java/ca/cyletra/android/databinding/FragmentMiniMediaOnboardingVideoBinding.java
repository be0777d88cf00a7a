/*
 * Gives typed access to the views of the fragment_mini_media_onboarding_video layout. inflate
 * builds the view tree and passes its root to bind. bind must find four child ids, in order,
 * before it calls the private constructor, and the root must be a ConstraintLayout.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class FragmentMiniMediaOnboardingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CustomFontTextView keepListening;

  @NonNull
  public final Button okGotIt;

  @NonNull
  public final LinearLayout onboardingContainer;

  /**
   * The constructor is private, so instances exist only after bind has found all four views.
   */
  private FragmentMiniMediaOnboardingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull CustomFontTextView keepListening,
      @NonNull Button okGotIt, @NonNull LinearLayout onboardingContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.keepListening = keepListening;
    this.okGotIt = okGotIt;
    this.onboardingContainer = onboardingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniMediaOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniMediaOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so bind receives this layout's root; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_mini_media_onboarding_video, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniMediaOnboardingVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to that view's id, so only the
    // first one missing is reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.keep_listening;
      CustomFontTextView keepListening = ViewBindings.findChildViewById(rootView, id);
      if (keepListening == null) {
        break missingId;
      }

      id = R.id.ok_got_it;
      Button okGotIt = ViewBindings.findChildViewById(rootView, id);
      if (okGotIt == null) {
        break missingId;
      }

      id = R.id.onboarding_container;
      LinearLayout onboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMiniMediaOnboardingVideoBinding((ConstraintLayout) rootView, arrow,
          keepListening, okGotIt, onboardingContainer);
    }
    // For example, if keep_listening is missing, arrow was found first, so id holds
    // R.id.keep_listening and the message ends in id/keep_listening.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
