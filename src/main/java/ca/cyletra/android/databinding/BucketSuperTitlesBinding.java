/*
 * Binds the bucket_super_titles layout. inflate builds the view tree and passes its root to bind,
 * which looks up six child views by ID in a fixed order and wraps two of them, configure and
 * top_more_container, in their own nested bindings. The lookups run inside a labeled block. The
 * first one that finds nothing breaks out with its ID still in id, and the code after the block
 * turns that ID into a resource name for the exception. On success the root is cast to
 * ConstraintLayout.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class BucketSuperTitlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BucketConfigureBinding configure;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Barrier topColumnBarrier;

  @NonNull
  public final BucketMoreBinding topMoreContainer;

  private BucketSuperTitlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BucketConfigureBinding configure, @NonNull View divider1,
      @NonNull LinearLayout headerLayout, @NonNull TextView subtitle,
      @NonNull Barrier topColumnBarrier, @NonNull BucketMoreBinding topMoreContainer) {
    this.rootView = rootView;
    this.configure = configure;
    this.divider1 = divider1;
    this.headerLayout = headerLayout;
    this.subtitle = subtitle;
    this.topColumnBarrier = topColumnBarrier;
    this.topMoreContainer = topMoreContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketSuperTitlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketSuperTitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bucket_super_titles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketSuperTitlesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Declared as a plain View because it is only handed on to the nested binding and is not
      // stored itself.
      View configure;
      id = R.id.configure;
      configure = ViewBindings.findChildViewById(rootView, id);
      if (configure == null) {
        break missingId;
      }
      // Wraps the configure child before the next lookup runs. The outer binding exposes this
      // wrapper, not the raw view.
      BucketConfigureBinding binding_configure = BucketConfigureBinding.bind(configure);

      View divider1;
      id = R.id.divider1;
      divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      LinearLayout headerLayout;
      id = R.id.header_layout;
      headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      TextView subtitle;
      id = R.id.subtitle;
      subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      Barrier topColumnBarrier;
      id = R.id.top_column_barrier;
      topColumnBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topColumnBarrier == null) {
        break missingId;
      }

      View topMoreContainer;
      id = R.id.top_more_container;
      topMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (topMoreContainer == null) {
        break missingId;
      }
      // The same wrapping as configure; the field topMoreContainer holds this BucketMoreBinding,
      // not the container view.
      BucketMoreBinding binding_topMoreContainer = BucketMoreBinding.bind(topMoreContainer);

      // Reached only when all six lookups succeed. The root cast needs the layout root to be a
      // ConstraintLayout.
      return new BucketSuperTitlesBinding((ConstraintLayout) rootView, binding_configure, divider1,
          headerLayout, subtitle, topColumnBarrier, binding_topMoreContainer);
    }
    // Reached only through a break. For example, if divider1 is absent, id still equals
    // R.id.divider1, so getResourceName returns that view's package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
