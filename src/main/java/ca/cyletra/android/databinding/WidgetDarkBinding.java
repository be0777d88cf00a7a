/*
 * Binds the dark widget layout. Its root is a RelativeLayout holding six required children: a
 * category label, a divider frame, an empty-state text, a header row, a list and a logo image.
 * inflate builds the tree and passes the root to bind. bind finds each child in a fixed order and
 * throws on the first one missing, and the constructor stores the root and all six children in
 * final fields.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class WidgetDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  /**
   * Must be a FrameLayout or a subclass, because bind casts the found view to that type.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout header;

  /**
   * Looked up like the other children and held here, but nothing in this class attaches an adapter
   * or an empty view to it.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView logo;

  /**
   * Reached only from bind after all six lookups succeeded, so no argument is null.
   */
  private WidgetDarkBinding(@NonNull RelativeLayout rootView, @NonNull TextView category,
      @NonNull FrameLayout divider, @NonNull TextView emptyView, @NonNull LinearLayout header,
      @NonNull ListView listView, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.category = category;
    this.divider = divider;
    this.emptyView = emptyView;
    this.header = header;
    this.listView = listView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are derived from parent if one is given. Attaching happens only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDarkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Lookups run category, divider, empty_view, header, list_view, logo. If both header and logo
    // are missing, only header is named, since each break leaves the block at once.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The found view is cast to ListView, so a view of another type under list_view throws
      // ClassCastException.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all children are found, so a root of the
      // wrong type is detected last.
      return new WidgetDarkBinding((RelativeLayout) rootView, category, divider, emptyView, header,
          listView, logo);
    }
    // Produces a message such as "Missing required view with ID: <package>:id/logo".
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
