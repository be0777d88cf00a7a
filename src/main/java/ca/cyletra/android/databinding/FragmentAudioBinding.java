/*
 * Wraps the fragment_audio layout, whose root is a SwipeInterceptingConstraintLayout holding a
 * single PlayerView looked up by the player_view id. Both inflate methods build the tree and hand
 * it to bind, which either returns a binding or throws when player_view is absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.ui.SwipeInterceptingConstraintLayout;

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final SwipeInterceptingConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  private FragmentAudioBinding(@NonNull SwipeInterceptingConstraintLayout rootView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public SwipeInterceptingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a SwipeInterceptingConstraintLayout, since otherwise the cast throws
      // ClassCastException.
      return new FragmentAudioBinding((SwipeInterceptingConstraintLayout) rootView, playerView);
    }
    // Reached only when player_view was not found; the name of that id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
