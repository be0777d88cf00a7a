/*
 * Gives typed access to the five required children of the activity_widget_onboarding layout. The
 * inflate overloads inflate the layout and then call bind. bind looks up each child by ID in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names it.
 * Otherwise it wraps the root LinearLayout and the five views in a new binding.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ActivityWidgetOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout resourceContainer;

  @NonNull
  public final Button retry;

  @NonNull
  public final Spinner spinner;

  private ActivityWidgetOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirm, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout resourceContainer, @NonNull Button retry, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.progressBar = progressBar;
    this.resourceContainer = resourceContainer;
    this.retry = retry;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attachToRoot is false, so the returned
    // view is the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_widget_onboarding, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Assigning id before each lookup lets a break carry the failing ID out of the block.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resource_container;
      FrameLayout resourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainer == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityWidgetOnboardingBinding((LinearLayout) rootView, confirm, progressBar,
          resourceContainer, retry, spinner);
    }
    // Runs only after a break. For example, if spinner is the only missing view, the four earlier
    // lookups succeed, id holds R.id.spinner, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
