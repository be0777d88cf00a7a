/*
 * Inflates or wraps the item_content_author_refresh layout and exposes its ten named views as
 * non-null final fields. The layout's root is itself the card, so cardview is the root cast to
 * CardView rather than a looked-up child. The other nine views are searched under the root in a
 * fixed order. bind either returns a complete instance or throws naming the first view it could
 * not find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.FixedRatioImageView;

public final class ItemContentAuthorRefreshBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as cardview, because both are filled from the one
   * root reference.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final FixedRatioImageView ivAuthorImage;

  /**
   * llBottom and llTop are typed RelativeLayout while llMiddle is a LinearLayout. Each lookup
   * result is checked against its declared type on assignment, so changing a view's type in the
   * layout gives ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final FrameLayout rippleEffect;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvLinks;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  private ItemContentAuthorRefreshBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull FixedRatioImageView ivAuthorImage, @NonNull RelativeLayout llBottom,
      @NonNull LinearLayout llMiddle, @NonNull RelativeLayout llTop,
      @NonNull FrameLayout rippleEffect, @NonNull TextView tvBio, @NonNull TextView tvLinks,
      @NonNull TextView tvName, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.ivAuthorImage = ivAuthorImage;
    this.llBottom = llBottom;
    this.llMiddle = llMiddle;
    this.llTop = llTop;
    this.rippleEffect = rippleEffect;
    this.tvBio = tvBio;
    this.tvLinks = tvLinks;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentAuthorRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentAuthorRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step so the
    // returned root is the card itself, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_content_author_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentAuthorRefreshBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the ID that was not found, and the
    // name lookup below reports that view.
    missingId: {
      // No lookup or null check here, since the root is the card; a root of another type throws
      // ClassCastException before any child is searched.
      CardView cardview = (CardView) rootView;

      id = R.id.ivAuthorImage;
      FixedRatioImageView ivAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorImage == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llMiddle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ripple_effect;
      FrameLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvLinks;
      TextView tvLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvLinks == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot, so getRoot() and cardview return the same
      // reference.
      return new ItemContentAuthorRefreshBinding((CardView) rootView, cardview, ivAuthorImage,
          llBottom, llMiddle, llTop, rippleEffect, tvBio, tvLinks, tvName, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
