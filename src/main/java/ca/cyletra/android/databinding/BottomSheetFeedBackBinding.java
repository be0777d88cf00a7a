/*
 * Gives typed access to the bottom_sheet_feed_back layout: three text views, a close image, and
 * two ConstraintLayout sections, plus the root as mainLayout. The inflate overloads inflate the
 * layout and call bind. bind checks the required children in order and throws on the first missing
 * one, naming it. Otherwise it builds a binding whose fields are all non-null.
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

public final class BottomSheetFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedBackNegative;

  @NonNull
  public final TextView feedBackPositive;

  @NonNull
  public final TextView feedBackTitle;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ImageView imgClose;

  /**
   * Same object as rootView, taken by casting the root.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout thanksLayout;

  private BottomSheetFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedBackNegative, @NonNull TextView feedBackPositive,
      @NonNull TextView feedBackTitle, @NonNull ConstraintLayout feedbackLayout,
      @NonNull ImageView imgClose, @NonNull LinearLayout mainLayout,
      @NonNull ConstraintLayout thanksLayout) {
    this.rootView = rootView;
    this.feedBackNegative = feedBackNegative;
    this.feedBackPositive = feedBackPositive;
    this.feedBackTitle = feedBackTitle;
    this.feedbackLayout = feedbackLayout;
    this.imgClose = imgClose;
    this.mainLayout = mainLayout;
    this.thanksLayout = thanksLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFeedBackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each id assignment comes right before its lookup, so a break leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.feedBackNegative;
      TextView feedBackNegative = ViewBindings.findChildViewById(rootView, id);
      if (feedBackNegative == null) {
        break missingId;
      }

      id = R.id.feedBackPositive;
      TextView feedBackPositive = ViewBindings.findChildViewById(rootView, id);
      if (feedBackPositive == null) {
        break missingId;
      }

      id = R.id.feedBackTitle;
      TextView feedBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedBackTitle == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Done between lookups without touching id. If the root is not a LinearLayout, this throws
      // ClassCastException, even when every required child exists.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.thanksLayout;
      ConstraintLayout thanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new BottomSheetFeedBackBinding((LinearLayout) rootView, feedBackNegative,
          feedBackPositive, feedBackTitle, feedbackLayout, imgClose, mainLayout, thanksLayout);
    }
    // For example, if thanksLayout is absent, the five earlier lookups succeed, id holds
    // R.id.thanksLayout, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
