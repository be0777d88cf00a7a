/*
 * Holds typed references to the views of the fragment_alerts layout, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated tree to bind. Both paths end in bind, which finds every view by id and
 * builds the instance. The fields are final and set once in the private constructor, so a binding
 * stays tied to one view tree.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentAlertsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View disabledOverlay;

  @NonNull
  public final ConstraintLayout masterAlertContainer;

  @NonNull
  public final SwitchCompat masterAlertSwitch;

  @NonNull
  public final TextView masterAlertSwitchDescription;

  @NonNull
  public final TextView masterAlertSwitchLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topRow;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alertsRecyclerView, @NonNull ImageView close,
      @NonNull View disabledOverlay, @NonNull ConstraintLayout masterAlertContainer,
      @NonNull SwitchCompat masterAlertSwitch, @NonNull TextView masterAlertSwitchDescription,
      @NonNull TextView masterAlertSwitchLabel, @NonNull ProgressBar progressBar,
      @NonNull TextView title, @NonNull FrameLayout topRow) {
    this.rootView = rootView;
    this.alertsRecyclerView = alertsRecyclerView;
    this.close = close;
    this.disabledOverlay = disabledOverlay;
    this.masterAlertContainer = masterAlertContainer;
    this.masterAlertSwitch = masterAlertSwitch;
    this.masterAlertSwitchDescription = masterAlertSwitchDescription;
    this.masterAlertSwitchLabel = masterAlertSwitchLabel;
    this.progressBar = progressBar;
    this.title = title;
    this.topRow = topRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; false
    // stops the inflater from attaching it.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the block is left early it still holds the id
    // of the view that was missing, which the message below relies on.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.alertsRecyclerView;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.disabledOverlay;
      View disabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (disabledOverlay == null) {
        break missingId;
      }

      id = R.id.masterAlertContainer;
      ConstraintLayout masterAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (masterAlertContainer == null) {
        break missingId;
      }

      id = R.id.masterAlertSwitch;
      SwitchCompat masterAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (masterAlertSwitch == null) {
        break missingId;
      }

      id = R.id.masterAlertSwitchDescription;
      TextView masterAlertSwitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (masterAlertSwitchDescription == null) {
        break missingId;
      }

      id = R.id.masterAlertSwitchLabel;
      TextView masterAlertSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (masterAlertSwitchLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_row;
      FrameLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a ConstraintLayout; a root of another type throws
      // ClassCastException even when all children were found.
      return new FragmentAlertsBinding((ConstraintLayout) rootView, alertsRecyclerView, close,
          disabledOverlay, masterAlertContainer, masterAlertSwitch, masterAlertSwitchDescription,
          masterAlertSwitchLabel, progressBar, title, topRow);
    }
    // For example, if close is absent, id equals R.id.close here and the message ends with that
    // view's full resource name in the form package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
