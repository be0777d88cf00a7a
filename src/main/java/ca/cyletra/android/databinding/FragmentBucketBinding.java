/*
 * Binds the fragment_bucket layout, whose root is a SwipeRefreshLayout, and combines plain views
 * with nested bindings for four included layouts. bind finds each child by id. For an included
 * layout it then calls that layout's own bind on the found view, so the nested binding is complete
 * before this one is built. A missing child at this level ends in a NullPointerException naming
 * its id, while a failure inside a nested bind comes from that nested class.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.ui.NestedScrollingParentRecyclerView;

public final class FragmentBucketBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final OlympicsBackgroundBinding backgroundLayout;

  @NonNull
  public final FrameLayout bottomConnectionViewContainer;

  @NonNull
  public final ItemLineupConnectingOverlayBinding internetConnecting;

  @NonNull
  public final ItemLineupNoConnectionOverlayBinding noInternetConnection;

  @NonNull
  public final ViewNoConnectionBinding offlineArticlesPrompt;

  @NonNull
  public final NestedScrollingParentRecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, since bind fills it from the root rather than by
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentBucketBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull OlympicsBackgroundBinding backgroundLayout,
      @NonNull FrameLayout bottomConnectionViewContainer,
      @NonNull ItemLineupConnectingOverlayBinding internetConnecting,
      @NonNull ItemLineupNoConnectionOverlayBinding noInternetConnection,
      @NonNull ViewNoConnectionBinding offlineArticlesPrompt,
      @NonNull NestedScrollingParentRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bottomConnectionViewContainer = bottomConnectionViewContainer;
    this.internetConnecting = internetConnecting;
    this.noInternetConnection = noInternetConnection;
    this.offlineArticlesPrompt = offlineArticlesPrompt;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBucketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBucketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_layout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }
      // Binding happens right after the null check, so the included layout's own required views
      // are checked before the remaining lookups here; if one of them is missing, its exception
      // escapes and no id from this level is reported.
      OlympicsBackgroundBinding binding_backgroundLayout = OlympicsBackgroundBinding.bind(backgroundLayout);

      id = R.id.bottom_connection_view_container;
      FrameLayout bottomConnectionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnectionViewContainer == null) {
        break missingId;
      }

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

      id = R.id.offline_articles_prompt;
      View offlineArticlesPrompt = ViewBindings.findChildViewById(rootView, id);
      if (offlineArticlesPrompt == null) {
        break missingId;
      }
      ViewNoConnectionBinding binding_offlineArticlesPrompt = ViewNoConnectionBinding.bind(offlineArticlesPrompt);

      id = R.id.recycler_view;
      // The found view is cast to NestedScrollingParentRecyclerView on assignment, so a view of
      // another type under recycler_view throws ClassCastException rather than counting as
      // missing.
      NestedScrollingParentRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view path and
      // leaves id as it was.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The root and swipeRefreshLayout arguments are the same object, and the nested bindings are
      // passed in place of their root views.
      return new FragmentBucketBinding((SwipeRefreshLayout) rootView, binding_backgroundLayout,
          bottomConnectionViewContainer, binding_internetConnecting, binding_noInternetConnection,
          binding_offlineArticlesPrompt, recyclerView, swipeRefreshLayout);
    }
    // For example, if offline_articles_prompt is absent, id still equals
    // R.id.offline_articles_prompt and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
