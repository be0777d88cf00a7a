/*
 * Gives typed access to the two overlay views of the network_views layout, wrapping each in its
 * own nested binding. inflate adds the layout's content straight into the caller's parent and then
 * calls bind on that parent, so the binding's root is the parent rather than a new view. bind can
 * also be used alone on any view that already holds both overlays.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class NetworkViewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ItemLineupConnectingOverlayBinding internetConnecting;

  @NonNull
  public final ItemLineupNoConnectionOverlayBinding noInternetConnection;

  private NetworkViewsBinding(@NonNull View rootView,
      @NonNull ItemLineupConnectingOverlayBinding internetConnecting,
      @NonNull ItemLineupNoConnectionOverlayBinding noInternetConnection) {
    this.rootView = rootView;
    this.internetConnecting = internetConnecting;
    this.noInternetConnection = noInternetConnection;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are added into it and then found from it; a
    // null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.network_views, parent);
    return bind(parent);
  }

  @NonNull
  public static NetworkViewsBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a failed lookup breaks out with the first missing ID; if
    // internet_connecting is found but no_internet_connection is not, the message names
    // no_internet_connection.
    int id;
    missingId: {
      id = R.id.internet_connecting;
      View internetConnecting = ViewBindings.findChildViewById(rootView, id);
      if (internetConnecting == null) {
        break missingId;
      }
      ItemLineupConnectingOverlayBinding binding_internetConnecting = ItemLineupConnectingOverlayBinding.bind(internetConnecting);

      id = R.id.no_internet_connection;
      View noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }
      ItemLineupNoConnectionOverlayBinding binding_noInternetConnection = ItemLineupNoConnectionOverlayBinding.bind(noInternetConnection);

      return new NetworkViewsBinding(rootView, binding_internetConnecting, binding_noInternetConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
