/*
 * Binds the no-connection layout. inflate builds the view tree and passes its root to bind. bind
 * needs one child, the button with id btnOffline, and exposes the root LinearLayout a second time
 * as noConnectionView. A missing button raises NullPointerException carrying the id's resource
 * name.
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

public final class ViewNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOffline;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout noConnectionView;

  private ViewNoConnectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnOffline,
      @NonNull LinearLayout noConnectionView) {
    this.rootView = rootView;
    this.btnOffline = btnOffline;
    this.noConnectionView = noConnectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. The root is attached by hand only when
    // asked, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoConnectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btnOffline;
      // The result is cast to Button, so a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      Button btnOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnOffline == null) {
        break missingId;
      }

      // The root is taken directly, since the child lookup never returns rootView itself.
      LinearLayout noConnectionView = (LinearLayout) rootView;

      return new ViewNoConnectionBinding((LinearLayout) rootView, btnOffline, noConnectionView);
    }
    // Reached only through the break above, so id still holds R.id.btnOffline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
