/*
 * Binds the simple_network_error_retry layout, whose LinearLayout root doubles as the error field,
 * and the retry Button found beneath it. inflate builds the view tree and hands it to bind, which
 * checks for the button and returns a holder whose fields never change.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class SimpleNetworkErrorRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final Button retry;

  private SimpleNetworkErrorRetryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout error, @NonNull Button retry) {
    this.rootView = rootView;
    this.error = error;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleNetworkErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleNetworkErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_network_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleNetworkErrorRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the error view, so it is taken by cast rather than a lookup; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout error = (LinearLayout) rootView;

      // id is set before the lookup so that, on a miss, the block exits with the retry id ready
      // for the message.
      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new SimpleNetworkErrorRetryBinding((LinearLayout) rootView, error, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
