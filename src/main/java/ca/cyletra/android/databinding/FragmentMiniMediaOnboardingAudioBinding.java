/*
 * Gives typed access to the views of the fragment_mini_media_onboarding_audio layout. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up six
 * child ids in order and calls the private constructor only once all six are found, so no field is
 * ever left null. The root must be a ConstraintLayout.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class FragmentMiniMediaOnboardingAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allowPlaybackContainer;

  @NonNull
  public final SwitchCompat allowPlaybackToggle;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CustomFontTextView keepListening;

  @NonNull
  public final Button okGotIt;

  @NonNull
  public final LinearLayout onboardingContainer;

  /**
   * The constructor is private and is reached only through bind, after every lookup has returned a
   * non-null view.
   */
  private FragmentMiniMediaOnboardingAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allowPlaybackContainer, @NonNull SwitchCompat allowPlaybackToggle,
      @NonNull ImageView arrow, @NonNull CustomFontTextView keepListening,
      @NonNull Button okGotIt, @NonNull LinearLayout onboardingContainer) {
    this.rootView = rootView;
    this.allowPlaybackContainer = allowPlaybackContainer;
    this.allowPlaybackToggle = allowPlaybackToggle;
    this.arrow = arrow;
    this.keepListening = keepListening;
    this.okGotIt = okGotIt;
    this.onboardingContainer = onboardingContainer;
  }

  /**
   * Returns the root as a ConstraintLayout, so callers can use constraint features without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniMediaOnboardingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniMediaOnboardingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, because that would return the parent rather than this
    // layout's root, which bind needs. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_mini_media_onboarding_audio, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniMediaOnboardingAudioBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view.
    int id;
    // The first missing view ends the search. If both allow_playback_container and
    // allow_playback_toggle are absent, the message names only the container, because it is tried
    // first.
    missingId: {
      id = R.id.allow_playback_container;
      LinearLayout allowPlaybackContainer = ViewBindings.findChildViewById(rootView, id);
      if (allowPlaybackContainer == null) {
        break missingId;
      }

      id = R.id.allow_playback_toggle;
      SwitchCompat allowPlaybackToggle = ViewBindings.findChildViewById(rootView, id);
      if (allowPlaybackToggle == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentMiniMediaOnboardingAudioBinding((ConstraintLayout) rootView,
          allowPlaybackContainer, allowPlaybackToggle, arrow, keepListening, okGotIt,
          onboardingContainer);
    }
    // Turns the numeric id into its resource name so the exception message is readable, for
    // example one ending in id/ok_got_it when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
