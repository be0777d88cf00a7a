/*
 * Binds the content_package_related_link layout: a ConstraintLayout root with a FlagTextView flag
 * and a CustomFontTextView headline. bind takes relatedContainer straight from the root, then
 * looks up the flag and the headline by ID. It returns a binding whose relatedContainer and
 * getRoot() are the same view, or throws with the resource name of the first child it could not
 * find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FlagTextView;

public final class ContentPackageRelatedLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relatedContainer;

  @NonNull
  public final FlagTextView relatedFlag;

  @NonNull
  public final CustomFontTextView relatedHeadline;

  private ContentPackageRelatedLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relatedContainer, @NonNull FlagTextView relatedFlag,
      @NonNull CustomFontTextView relatedHeadline) {
    this.rootView = rootView;
    this.relatedContainer = relatedContainer;
    this.relatedFlag = relatedFlag;
    this.relatedHeadline = relatedHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPackageRelatedLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPackageRelatedLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the view gets parent's layout params; the addView below
    // runs only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_package_related_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPackageRelatedLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup, so id is not yet assigned. Java still accepts the code after the
      // block, because every break follows an assignment to id.
      ConstraintLayout relatedContainer = (ConstraintLayout) rootView;

      FlagTextView relatedFlag;
      id = R.id.related_flag;
      // The variable type sets the cast, so a view of another class under related_flag throws
      // ClassCastException here instead of the missing-view error.
      relatedFlag = ViewBindings.findChildViewById(rootView, id);
      if (relatedFlag == null) {
        break missingId;
      }

      CustomFontTextView relatedHeadline;
      id = R.id.related_headline;
      relatedHeadline = ViewBindings.findChildViewById(rootView, id);
      if (relatedHeadline == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout, which the earlier cast to
      // relatedContainer has already required.
      return new ContentPackageRelatedLinkBinding((ConstraintLayout) rootView, relatedContainer,
          relatedFlag, relatedHeadline);
    }
    // Only the related_flag or related_headline lookup can lead here, so the message always names
    // one of those two IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
