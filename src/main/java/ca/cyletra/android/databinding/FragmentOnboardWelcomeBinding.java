/*
 * Gives typed access to the views of the fragment_onboard_welcome layout. inflate builds the view
 * tree and passes its root to bind. bind finds the buttons, the logo image and the three text
 * views by id, and takes the relativeLayout field straight from the root. Only when every lookup
 * succeeds does bind call the private constructor.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentOnboardWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView ivCbcLogo;

  /**
   * This is the same object as rootView; bind takes it from the root rather than looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeQuestion;

  @NonNull
  public final TextView tvWelcomeSubheader;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is present.
   */
  private FragmentOnboardWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLater,
      @NonNull Button btnSure, @NonNull LinearLayout buttonLayout, @NonNull ImageView ivCbcLogo,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvWelcome,
      @NonNull TextView tvWelcomeQuestion, @NonNull TextView tvWelcomeSubheader) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnSure = btnSure;
    this.buttonLayout = buttonLayout;
    this.ivCbcLogo = ivCbcLogo;
    this.relativeLayout = relativeLayout;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeQuestion = tvWelcomeQuestion;
    this.tvWelcomeSubheader = tvWelcomeSubheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives this layout's root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_onboard_welcome, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardWelcomeBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Lookups run in this order and stop at the first one missing; a layout missing both btnSure
    // and tvWelcome reports btnSure.
    missingId: {
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.iv_cbc_logo;
      ImageView ivCbcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCbcLogo == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it can never trigger the missing-id path. The
      // cast throws ClassCastException before the text views are looked up if the root is not a
      // RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tvWelcomeQuestion;
      TextView tvWelcomeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeQuestion == null) {
        break missingId;
      }

      id = R.id.tvWelcomeSubheader;
      TextView tvWelcomeSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeSubheader == null) {
        break missingId;
      }

      // The root is cast again here, which succeeds because the same cast above has already
      // passed.
      return new FragmentOnboardWelcomeBinding((RelativeLayout) rootView, btnLater, btnSure,
          buttonLayout, ivCbcLogo, relativeLayout, tvWelcome, tvWelcomeQuestion,
          tvWelcomeSubheader);
    }
    // Turns the id into its resource name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
