/*
 * Binds the item_bucket_idalgo_webview layout. inflate creates the view tree and hands it to bind,
 * which looks up the named children by id, wraps two of them in their own nested binding classes
 * and returns one object exposing them all. The root view is stored twice, as rootView and as
 * webviewContainer, because bind uses the root itself for that field. A child absent from the tree
 * makes bind throw NullPointerException naming the first missing id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemBucketIdalgoWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Holds a nested binding, not the raw view: bind finds the view with id bottom_more_container
   * and passes it to BucketMoreBinding.bind.
   */
  @NonNull
  public final BucketMoreBinding bottomMoreContainer;

  @NonNull
  public final FrameLayout idalgoContainer;

  @NonNull
  public final FrameLayout idalgoHeader;

  @NonNull
  public final BucketNoResultsBinding noResultsContainer;

  /**
   * Same object as rootView, since bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout webviewContainer;

  private ItemBucketIdalgoWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull BucketMoreBinding bottomMoreContainer,
      @NonNull FrameLayout idalgoContainer, @NonNull FrameLayout idalgoHeader,
      @NonNull BucketNoResultsBinding noResultsContainer,
      @NonNull ConstraintLayout webviewContainer) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomMoreContainer = bottomMoreContainer;
    this.idalgoContainer = idalgoContainer;
    this.idalgoHeader = idalgoHeader;
    this.noResultsContainer = noResultsContainer;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBucketIdalgoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketIdalgoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bucket_idalgo_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketIdalgoWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order and id is set before each search, so on a break it names the first
    // view not found. For example, it holds R.id.idalgo_header when every earlier view exists.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_more_container;
      View bottomMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreContainer == null) {
        break missingId;
      }
      // Runs as soon as the container view is known to exist, before the remaining lookups for
      // idalgo_container, idalgo_header and no_results_container.
      BucketMoreBinding bindingBottomMoreContainer = BucketMoreBinding.bind(bottomMoreContainer);

      id = R.id.idalgo_container;
      FrameLayout idalgoContainer = ViewBindings.findChildViewById(rootView, id);
      if (idalgoContainer == null) {
        break missingId;
      }

      id = R.id.idalgo_header;
      FrameLayout idalgoHeader = ViewBindings.findChildViewById(rootView, id);
      if (idalgoHeader == null) {
        break missingId;
      }

      id = R.id.no_results_container;
      View noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }
      BucketNoResultsBinding bindingNoResultsContainer = BucketNoResultsBinding.bind(noResultsContainer);

      // No lookup here: the root view itself fills this field, so this step can only fail through
      // the cast.
      ConstraintLayout webviewContainer = (ConstraintLayout) rootView;

      return new ItemBucketIdalgoWebviewBinding((ConstraintLayout) rootView, bottomBarrier,
          bindingBottomMoreContainer, idalgoContainer, idalgoHeader, bindingNoResultsContainer,
          webviewContainer);
    }
    // Builds the message from the resource name of the id left by the break, giving a readable
    // name instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
