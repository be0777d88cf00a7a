/*
 * Binds the minimize_media_tooltip_audio layout, a ConstraintLayout root with four required
 * children: an ImageView arrow, a TextView got_it, a LinearLayout inner_content and a TextView
 * tooltip_text. Both inflate methods lead to bind, which resolves these ids in that order and
 * throws a NullPointerException naming the first missing one. R ids with the same name share one
 * constant across the app, so the same four ids also serve the mini_tooltip and video tooltip
 * bindings, with only the root type differing.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class MinimizeMediaTooltipAudioBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  @NonNull public final ImageView arrow;

  @NonNull public final TextView gotIt;

  @NonNull public final LinearLayout innerContent;

  @NonNull public final TextView tooltipText;

  private MinimizeMediaTooltipAudioBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow,
      @NonNull TextView gotIt,
      @NonNull LinearLayout innerContent,
      @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.gotIt = gotIt;
    this.innerContent = innerContent;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizeMediaTooltipAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimizeMediaTooltipAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for addView below, so bind is given this layout's root and not the parent.
    View root = inflater.inflate(R.layout.minimize_media_tooltip_audio, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimizeMediaTooltipAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order affects only the message: with both arrow and tooltip_text absent, the exception
      // names arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.got_it;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.inner_content;
      LinearLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.tooltip_text;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups; a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new MinimizeMediaTooltipAudioBinding((ConstraintLayout) rootView, arrow, gotIt,
          innerContent, tooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
