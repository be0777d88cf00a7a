/*
 * Gives typed access to the views of the fragment_onboarding_alerts layout, including four
 * Guideline views that are bound like any other child. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up eleven ids in a fixed order and builds
 * the binding only when all of them are found; otherwise it throws, naming the first missing id.
 * The root must be a ConstraintLayout.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class FragmentOnboardingAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout has two separate progress bars, each under its own id, and bind requires both.
   */
  @NonNull
  public final ProgressBar alertLoadingView;

  @NonNull
  public final ProgressBar alertLoadingView2;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  /**
   * bind requires every guideline like any other view, so a layout without one fails to bind
   * whether or not code reads that field.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final CustomFontTextView receiveAlertsTextView;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Button saveAlertsButton;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * The constructor is private; bind calls it only after all eleven lookups have returned non-null
   * views.
   */
  private FragmentOnboardingAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar alertLoadingView, @NonNull ProgressBar alertLoadingView2,
      @NonNull RecyclerView alertsRecyclerView, @NonNull Guideline bottomGuideLine,
      @NonNull TextView descriptionTextView, @NonNull TextView errorTextView,
      @NonNull Guideline leftGuideLine, @NonNull CustomFontTextView receiveAlertsTextView,
      @NonNull Guideline rightGuideLine, @NonNull Button saveAlertsButton,
      @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.alertLoadingView = alertLoadingView;
    this.alertLoadingView2 = alertLoadingView2;
    this.alertsRecyclerView = alertsRecyclerView;
    this.bottomGuideLine = bottomGuideLine;
    this.descriptionTextView = descriptionTextView;
    this.errorTextView = errorTextView;
    this.leftGuideLine = leftGuideLine;
    this.receiveAlertsTextView = receiveAlertsTextView;
    this.rightGuideLine = rightGuideLine;
    this.saveAlertsButton = saveAlertsButton;
    this.topGuideLine = topGuideLine;
  }

  /**
   * Returns the root typed as ConstraintLayout, so no cast is needed to work with its constraints.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root, which bind needs. The
    // parent is passed only so the inflater can create matching layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_alerts, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAlertsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it is the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. The views after
    // it are never searched, so only one missing id is reported per call.
    missingId: {
      id = R.id.alert_loading_view;
      ProgressBar alertLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (alertLoadingView == null) {
        break missingId;
      }

      id = R.id.alert_loading_view2;
      ProgressBar alertLoadingView2 = ViewBindings.findChildViewById(rootView, id);
      if (alertLoadingView2 == null) {
        break missingId;
      }

      id = R.id.alertsRecyclerView;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      // The guidelines are looked up in field order, not grouped, so their failures interleave
      // with the other views: a layout missing both bottom_guide_line and error_text_view reports
      // the guideline.
      id = R.id.bottom_guide_line;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.left_guide_line;
      Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.receive_alerts_text_view;
      CustomFontTextView receiveAlertsTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiveAlertsTextView == null) {
        break missingId;
      }

      id = R.id.right_guide_line;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.save_alerts_button;
      Button saveAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertsButton == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all
      // lookups have succeeded.
      return new FragmentOnboardingAlertsBinding((ConstraintLayout) rootView, alertLoadingView,
          alertLoadingView2, alertsRecyclerView, bottomGuideLine, descriptionTextView,
          errorTextView, leftGuideLine, receiveAlertsTextView, rightGuideLine, saveAlertsButton,
          topGuideLine);
    }
    // For example, if only top_guide_line is missing, the ten earlier lookups succeed, id still
    // holds R.id.top_guide_line, and the message ends in id/top_guide_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
