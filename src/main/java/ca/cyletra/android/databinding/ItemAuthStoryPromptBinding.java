/*
 * Holds typed references to the views of the item_auth_story_prompt layout under a FrameLayout
 * root: two buttons, two text views and a logo image. Callers inflate through either overload,
 * which ends in bind, or pass an existing root to bind. bind resolves all five children in a fixed
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemAuthStoryPromptBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button createAccountBtn;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView titleText;

  private ItemAuthStoryPromptBinding(@NonNull FrameLayout rootView,
      @NonNull Button createAccountBtn, @NonNull TextView descText, @NonNull ImageView logo,
      @NonNull Button signInButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.createAccountBtn = createAccountBtn;
    this.descText = descText;
    this.logo = logo;
    this.signInButton = signInButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthStoryPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthStoryPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is a separate step, so a
    // null parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.item_auth_story_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthStoryPromptBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the failing ID in it; with logo absent,
    // createAccountBtn and descText are found first and the message names logo.
    missingId: {
      id = R.id.createAccountBtn;
      Button createAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtn == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException, even after all five lookups succeed.
      return new ItemAuthStoryPromptBinding((FrameLayout) rootView, createAccountBtn, descText,
          logo, signInButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
