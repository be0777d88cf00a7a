/*
 * Binds the item_lineup_embedded_twitter layout: a FrameLayout root containing a CardView named
 * cardview and a LinearLayout tweetLayout. bind finds both children once and keeps them. A missing
 * child ends binding with an exception naming its id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLineupEmbeddedTwitterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout tweetLayout;

  private ItemLineupEmbeddedTwitterBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardview, @NonNull LinearLayout tweetLayout) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.tweetLayout = tweetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupEmbeddedTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupEmbeddedTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root; with attachToParent
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lineup_embedded_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupEmbeddedTwitterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardview is searched before tweet_layout, so when both are absent the message names
      // cardview.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.tweet_layout;
      LinearLayout tweetLayout = ViewBindings.findChildViewById(rootView, id);
      if (tweetLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemLineupEmbeddedTwitterBinding((FrameLayout) rootView, cardview, tweetLayout);
    }
    // Only a break reaches here, with id left on the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
