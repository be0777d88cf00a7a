/*
 * Binds the item_lineup_no_connection_overlay layout, a RelativeLayout root with one required text
 * view. The root is exposed twice, as getRoot and as noInternetConnectionLayout, and the text view
 * is looked up by id. The two inflate methods and bind follow the same path as the other bindings:
 * inflate, optionally attach, then bind and check.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemLineupNoConnectionOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noInternetConnectionLayout;

  @NonNull
  public final TextView noInternetConnectionText;

  /**
   * rootView and noInternetConnectionLayout receive the same object from bind, so changes made
   * through either field affect the one root view.
   */
  private ItemLineupNoConnectionOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noInternetConnectionLayout,
      @NonNull TextView noInternetConnectionText) {
    this.rootView = rootView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.noInternetConnectionText = noInternetConnectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupNoConnectionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupNoConnectionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout parameters; attaching happens separately and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lineup_no_connection_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupNoConnectionOverlayBinding bind(@NonNull View rootView) {
    // The root itself is used as noInternetConnectionLayout. Because this cast runs before any
    // lookup, a root that is not a RelativeLayout fails with ClassCastException, never with the
    // missing-view message.
    RelativeLayout noInternetConnectionLayout = (RelativeLayout) rootView;

    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Only one child is looked up, so a failure here always names no_internet_connection_text.
    missingId: {
      id = R.id.no_internet_connection_text;
      TextView noInternetConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionText == null) {
        break missingId;
      }

      return new ItemLineupNoConnectionOverlayBinding((RelativeLayout) rootView,
          noInternetConnectionLayout, noInternetConnectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
