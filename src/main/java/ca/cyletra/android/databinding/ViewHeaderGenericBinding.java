/*
 * Wraps one header layout and gives typed access to it. inflate builds the view tree from
 * R.layout.view_header_generic and hands the root to bind. bind looks up fourteen child views by
 * id, stops at the first one missing, and otherwise passes the root and every child to the private
 * constructor, which stores them in final fields. Instances come only from bind, so each field is
 * non-null once an object exists. The root must be a ConstraintLayout, and each child must match
 * the type of its field, or bind throws ClassCastException.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ViewHeaderGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basketBallSponsorContainer;

  @NonNull
  public final ImageView basketBallSponsorImage;

  @NonNull
  public final TextView basketBallSponsoredBy;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView gracenoteSponsoredBy;

  @NonNull
  public final FrameLayout headerBackButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final FrameLayout headerImageFrame;

  @NonNull
  public final CustomFontTextView headerSubtitle;

  @NonNull
  public final CustomFontTextView headerTitle;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final Space space;

  @NonNull
  public final ConstraintLayout sponsorContainer;

  @NonNull
  public final ImageView sponsorImage;

  /**
   * Called only from bind, which has already checked every argument for null, so the constructor
   * stores them as given.
   */
  private ViewHeaderGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basketBallSponsorContainer,
      @NonNull ImageView basketBallSponsorImage, @NonNull TextView basketBallSponsoredBy,
      @NonNull View divider2, @NonNull TextView gracenoteSponsoredBy,
      @NonNull FrameLayout headerBackButton, @NonNull ImageView headerImage,
      @NonNull FrameLayout headerImageFrame, @NonNull CustomFontTextView headerSubtitle,
      @NonNull CustomFontTextView headerTitle, @NonNull ConstraintLayout llHeader,
      @NonNull Space space, @NonNull ConstraintLayout sponsorContainer,
      @NonNull ImageView sponsorImage) {
    this.rootView = rootView;
    this.basketBallSponsorContainer = basketBallSponsorContainer;
    this.basketBallSponsorImage = basketBallSponsorImage;
    this.basketBallSponsoredBy = basketBallSponsoredBy;
    this.divider2 = divider2;
    this.gracenoteSponsoredBy = gracenoteSponsoredBy;
    this.headerBackButton = headerBackButton;
    this.headerImage = headerImage;
    this.headerImageFrame = headerImageFrame;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.llHeader = llHeader;
    this.space = space;
    this.sponsorContainer = sponsorContainer;
    this.sponsorImage = sponsorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent, and the caller
    // must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater create layout params that suit
    // parent without attaching the root. Attaching is then done by hand below. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_header_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside parent at this point, so a missing view makes bind throw after
    // the root has been added.
    return bind(root);
  }

  @NonNull
  public static ViewHeaderGenericBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Each break jumps past the block's closing brace, skipping the return. The only normal exit
    // is the constructor call at the end. Lookups run in a fixed order, so if both divider2 and
    // header_title are absent, only divider2 is reported.
    missingId: {
      id = R.id.basketBallSponsorContainer;
      // The assignment casts the found view to ConstraintLayout, so a view of another type under
      // this id throws ClassCastException instead of reaching the missing-view report.
      ConstraintLayout basketBallSponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketBallSponsorContainer == null) {
        break missingId;
      }

      id = R.id.basketBallSponsorImage;
      ImageView basketBallSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (basketBallSponsorImage == null) {
        break missingId;
      }

      id = R.id.basketBall_sponsored_by;
      TextView basketBallSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (basketBallSponsoredBy == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.gracenote_sponsored_by;
      TextView gracenoteSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (gracenoteSponsoredBy == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      FrameLayout headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_image_frame;
      FrameLayout headerImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerImageFrame == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      CustomFontTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      CustomFontTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sponsorContainer;
      ConstraintLayout sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.sponsorImage;
      ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImage == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout shows up only after
      // all fourteen children were found.
      return new ViewHeaderGenericBinding((ConstraintLayout) rootView, basketBallSponsorContainer,
          basketBallSponsorImage, basketBallSponsoredBy, divider2, gracenoteSponsoredBy,
          headerBackButton, headerImage, headerImageFrame, headerSubtitle, headerTitle, llHeader,
          space, sponsorContainer, sponsorImage);
    }
    // Converts the stored int into its full resource name, in the form
    // "<package>:id/header_title", so the message names the view. getResourceName throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
