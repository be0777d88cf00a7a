/*
 * Gives typed access to the views of the fragment_authentication layout: two buttons, a guideline,
 * an image and two text views, plus the root itself. inflate builds the tree and passes it to
 * bind, which resolves each child by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final ImageView ivCbcLogo;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has been checked, so relativeLayout and the root are
   * the same object.
   */
  private FragmentAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateAccount, @NonNull Button btnSignIn,
      @NonNull Guideline guidelineTitle, @NonNull ImageView ivCbcLogo,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnSignIn = btnSignIn;
    this.guidelineTitle = guidelineTitle;
    this.ivCbcLogo = ivCbcLogo;
    this.relativeLayout = relativeLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, if asked, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btnCreateAccount;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.guidelineTitle;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.iv_cbc_logo;
      ImageView ivCbcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCbcLogo == null) {
        break missingId;
      }

      // relativeLayout is the root cast, not a child lookup, so it cannot be missing and id is
      // left unchanged; a wrong root type gives a ClassCastException, not the missing-view
      // exception.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both the first argument and relativeLayout are the same root ConstraintLayout.
      return new FragmentAuthenticationBinding((ConstraintLayout) rootView, btnCreateAccount,
          btnSignIn, guidelineTitle, ivCbcLogo, relativeLayout, tvDescription, tvTitle);
    }
    // For instance, if tvTitle alone is missing, every earlier lookup succeeds, id is R.id.tvTitle
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
