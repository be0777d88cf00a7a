/*
 * Binds the item_lineup_connecting_overlay layout: a RelativeLayout root holding a TextView
 * internetConnectingText and a ProgressBar loadingSpinnerConnecting. The root is exposed twice,
 * through getRoot and as itemLineupConnectingOverlayLayout. bind finds the two children, reuses
 * the root for the third field, and throws naming the id of the first child it cannot find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLineupConnectingOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView internetConnectingText;

  @NonNull
  public final RelativeLayout itemLineupConnectingOverlayLayout;

  @NonNull
  public final ProgressBar loadingSpinnerConnecting;

  private ItemLineupConnectingOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView internetConnectingText,
      @NonNull RelativeLayout itemLineupConnectingOverlayLayout,
      @NonNull ProgressBar loadingSpinnerConnecting) {
    this.rootView = rootView;
    this.internetConnectingText = internetConnectingText;
    this.itemLineupConnectingOverlayLayout = itemLineupConnectingOverlayLayout;
    this.loadingSpinnerConnecting = loadingSpinnerConnecting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupConnectingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupConnectingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the RelativeLayout root; addView
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lineup_connecting_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupConnectingOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if both children are missing the message names
      // internet_connecting_text.
      id = R.id.internet_connecting_text;
      TextView internetConnectingText = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectingText == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, since findChildViewById searches only
      // below the root; this field and getRoot return the same object.
      RelativeLayout itemLineupConnectingOverlayLayout = (RelativeLayout) rootView;

      id = R.id.loading_spinner_connecting;
      ProgressBar loadingSpinnerConnecting = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinnerConnecting == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a RelativeLayout would already have thrown
      // ClassCastException at the earlier cast.
      return new ItemLineupConnectingOverlayBinding((RelativeLayout) rootView,
          internetConnectingText, itemLineupConnectingOverlayLayout, loadingSpinnerConnecting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
