/*
 * Binds the nav_header_main_refresh layout, a RelativeLayout root with two required children, an
 * ImageView and an androidx.appcompat Toolbar. bind finds iv_cbc_logo and then toolbar_main,
 * throwing a NullPointerException that names the first absent id. The root itself is then cast and
 * stored twice, as rootView and as viewContainer.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class NavHeaderMainRefreshBinding implements ViewBinding {

  private final RelativeLayout rootView;

  @NonNull public final ImageView ivCbcLogo;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this id
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull public final Toolbar toolbarMain;

  /**
   * The same object as the root, not a looked-up child, so it cannot be reported missing.
   */
  @NonNull public final RelativeLayout viewContainer;

  private NavHeaderMainRefreshBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView ivCbcLogo,
      @NonNull Toolbar toolbarMain,
      @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.ivCbcLogo = ivCbcLogo;
    this.toolbarMain = toolbarMain;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only on request, so bind always receives this
    // layout's root.
    View root = inflater.inflate(R.layout.nav_header_main_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cbc_logo;
      ImageView ivCbcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCbcLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // No lookup here: the container is the root, so this cast can only fail for a root that is
      // not a RelativeLayout, with ClassCastException rather than the missing-view message.
      RelativeLayout viewContainer = (RelativeLayout) rootView;

      // The rootView and viewContainer arguments are the same RelativeLayout, so both fields refer
      // to one view.
      return new NavHeaderMainRefreshBinding((RelativeLayout) rootView, ivCbcLogo, toolbarMain,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
