/*
 * Binds the view_alberta_vote_primary layout: a ConstraintLayout root with three ImageViews, a
 * plain background View and four TextViews, each exposed as a final field. bind runs eight lookups
 * in field order, setting id before each so the first miss names the right view, and constructs
 * the holder only after all eight succeed. inflate creates the tree, attaches it to the parent
 * when requested and passes it to bind, so every public entry point yields a complete binding or
 * throws.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ViewAlbertaVotePrimaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albertaVotesLogo;

  @NonNull
  public final ImageView backgroundXImage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bannerBackground;

  @NonNull
  public final TextView detailsOnWhereToVoteTextView;

  @NonNull
  public final TextView electionDayIsTextView;

  @NonNull
  public final TextView getAllYourInformationTextView;

  @NonNull
  public final ImageView rightChevron;

  @NonNull
  public final TextView takeMeToAlbertaElectionsTextView;

  /**
   * Private: instances come only from bind, which has checked every argument for null first.
   */
  private ViewAlbertaVotePrimaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albertaVotesLogo, @NonNull ImageView backgroundXImage,
      @NonNull View bannerBackground, @NonNull TextView detailsOnWhereToVoteTextView,
      @NonNull TextView electionDayIsTextView, @NonNull TextView getAllYourInformationTextView,
      @NonNull ImageView rightChevron, @NonNull TextView takeMeToAlbertaElectionsTextView) {
    this.rootView = rootView;
    this.albertaVotesLogo = albertaVotesLogo;
    this.backgroundXImage = backgroundXImage;
    this.bannerBackground = bannerBackground;
    this.detailsOnWhereToVoteTextView = detailsOnWhereToVoteTextView;
    this.electionDayIsTextView = electionDayIsTextView;
    this.getAllYourInformationTextView = getAllYourInformationTextView;
    this.rightChevron = rightChevron;
    this.takeMeToAlbertaElectionsTextView = takeMeToAlbertaElectionsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbertaVotePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate cannot turn the root's layout_ attributes into LayoutParams, so the
    // returned view has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbertaVotePrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the ConstraintLayout root itself; with true it would
    // return parent, and bind's cast would target the wrong view.
    View root = inflater.inflate(R.layout.view_alberta_vote_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbertaVotePrimaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if, say, the logo and background image are found but
      // banner_background is absent, the third step breaks out with id still holding
      // banner_background.
      id = R.id.alberta_votes_logo;
      ImageView albertaVotesLogo = ViewBindings.findChildViewById(rootView, id);
      if (albertaVotesLogo == null) {
        break missingId;
      }

      id = R.id.background_x_image;
      ImageView backgroundXImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundXImage == null) {
        break missingId;
      }

      id = R.id.banner_background;
      View bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = R.id.details_on_where_to_vote_text_view;
      TextView detailsOnWhereToVoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsOnWhereToVoteTextView == null) {
        break missingId;
      }

      id = R.id.election_day_is_text_view;
      TextView electionDayIsTextView = ViewBindings.findChildViewById(rootView, id);
      if (electionDayIsTextView == null) {
        break missingId;
      }

      id = R.id.get_all_your_information_text_view;
      TextView getAllYourInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (getAllYourInformationTextView == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.take_me_to_alberta_elections_text_view;
      TextView takeMeToAlbertaElectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (takeMeToAlbertaElectionsTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast here, so a root
      // that is not a ConstraintLayout throws ClassCastException only after every child was found.
      return new ViewAlbertaVotePrimaryBinding((ConstraintLayout) rootView, albertaVotesLogo,
          backgroundXImage, bannerBackground, detailsOnWhereToVoteTextView, electionDayIsTextView,
          getAllYourInformationTextView, rightChevron, takeMeToAlbertaElectionsTextView);
    }
    // Runs only after a break; the resource name turns the integer id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
