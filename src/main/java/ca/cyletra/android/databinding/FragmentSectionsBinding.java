/*
 * Collects the fragment_sections views into one object: a FrameLayout root, a progress bar, a
 * RecyclerView, and two included layouts wrapped in their own bindings. bind looks each child up
 * in a fixed order and returns only if all four are found. The first missing child ends the
 * lookup, and its resource name goes into the NullPointerException.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * Binds fragment_sections, a FrameLayout root. The Olympics background and the network error
 * views are included layouts, exposed as nested bindings.
 */
public final class FragmentSectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included default_background_layout view, so its children are reached through this
   * nested binding.
   */
  @NonNull
  public final OlympicsBackgroundBinding defaultBackgroundLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the included retry layout; its own views are reached through this nested binding.
   */
  @NonNull
  public final SimpleNetworkErrorRetryBinding simpleNetworkErrorRetryLayout;

  private FragmentSectionsBinding(@NonNull FrameLayout rootView,
      @NonNull OlympicsBackgroundBinding defaultBackgroundLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull SimpleNetworkErrorRetryBinding simpleNetworkErrorRetryLayout) {
    this.rootView = rootView;
    this.defaultBackgroundLayout = defaultBackgroundLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.simpleNetworkErrorRetryLayout = simpleNetworkErrorRetryLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so an early exit names the missing view, e.g.
    // progressBar when the background was found but the bar wasn't.
    int id;
    missingId: {
      id = R.id.default_background_layout;
      View defaultBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultBackgroundLayout == null) {
        break missingId;
      }
      // The included layout is bound here, before the remaining lookups, so any failure it raises
      // comes ahead of theirs.
      OlympicsBackgroundBinding binding_defaultBackgroundLayout = OlympicsBackgroundBinding.bind(defaultBackgroundLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_network_error_retry_layout;
      View simpleNetworkErrorRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleNetworkErrorRetryLayout == null) {
        break missingId;
      }
      SimpleNetworkErrorRetryBinding binding_simpleNetworkErrorRetryLayout = SimpleNetworkErrorRetryBinding.bind(simpleNetworkErrorRetryLayout);

      // Reached only when all four lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentSectionsBinding((FrameLayout) rootView, binding_defaultBackgroundLayout,
          progressBar, recyclerView, binding_simpleNetworkErrorRetryLayout);
    }
    // getResourceName gives the full package, type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
