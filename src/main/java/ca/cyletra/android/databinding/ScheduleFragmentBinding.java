/*
 * Binds the schedule_fragment layout, whose SwipeRefreshLayout root holds a RecyclerView list and
 * two sub-layout views, each wrapped in its own binding. bind finds the two sub-layout views and
 * the list by ID, then binds the background part through OlympicsBackgroundBinding.bind and the
 * empty-results part through ViewNoResultsBinding.bind. It exposes the root twice, as getRoot()
 * and as scheduleRefresh.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ScheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final OlympicsBackgroundBinding defaultBackgroundLayout;

  @NonNull
  public final ViewNoResultsBinding noResultsView;

  @NonNull
  public final RecyclerView scheduleListRv;

  @NonNull
  public final SwipeRefreshLayout scheduleRefresh;

  private ScheduleFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull OlympicsBackgroundBinding defaultBackgroundLayout,
      @NonNull ViewNoResultsBinding noResultsView, @NonNull RecyclerView scheduleListRv,
      @NonNull SwipeRefreshLayout scheduleRefresh) {
    this.rootView = rootView;
    this.defaultBackgroundLayout = defaultBackgroundLayout;
    this.noResultsView = noResultsView;
    this.scheduleListRv = scheduleListRv;
    this.scheduleRefresh = scheduleRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout parameters, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_background_layout;
      View defaultBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultBackgroundLayout == null) {
        break missingId;
      }
      // OlympicsBackgroundBinding.bind requires this view to be a FrameLayout containing bgImage,
      // full_screen_background and olympic_logo; otherwise it throws with its own message, before
      // the remaining views here are checked.
      OlympicsBackgroundBinding binding_defaultBackgroundLayout = OlympicsBackgroundBinding.bind(defaultBackgroundLayout);

      id = R.id.noResultsView;
      View noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }
      ViewNoResultsBinding binding_noResultsView = ViewNoResultsBinding.bind(noResultsView);

      // The list is looked up after both sub-layouts, so when several views are missing the
      // exception names default_background_layout or noResultsView ahead of scheduleListRv.
      id = R.id.scheduleListRv;
      RecyclerView scheduleListRv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListRv == null) {
        break missingId;
      }

      // The root is the refresh layout itself, so it is taken by casting rather than looked up;
      // scheduleRefresh and getRoot() return the same object, and a root of another type throws
      // ClassCastException.
      SwipeRefreshLayout scheduleRefresh = (SwipeRefreshLayout) rootView;

      return new ScheduleFragmentBinding((SwipeRefreshLayout) rootView, binding_defaultBackgroundLayout, binding_noResultsView, scheduleListRv, scheduleRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
