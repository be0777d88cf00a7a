/*
 * Gives typed access to the views of the activity_web_view layout. The inflate overloads create
 * the layout and call bind. bind resolves the four required children by ID and takes the root
 * LinearLayout as webViewActivity. A missing child makes bind throw, so no partly filled binding
 * is ever created.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout miniMediaContainer;

  @NonNull
  public final Toolbar toolbarMain;

  /**
   * Same object as rootView; it is not found by ID.
   */
  @NonNull
  public final LinearLayout webViewActivity;

  @NonNull
  public final TextView webviewDomain;

  @NonNull
  public final FrameLayout webviewFragment;

  @NonNull
  public final TextView webviewTitle;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout miniMediaContainer, @NonNull Toolbar toolbarMain,
      @NonNull LinearLayout webViewActivity, @NonNull TextView webviewDomain,
      @NonNull FrameLayout webviewFragment, @NonNull TextView webviewTitle) {
    this.rootView = rootView;
    this.miniMediaContainer = miniMediaContainer;
    this.toolbarMain = toolbarMain;
    this.webViewActivity = webViewActivity;
    this.webviewDomain = webviewDomain;
    this.webviewFragment = webviewFragment;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not the parent, and bind
    // receives the right view. Attaching, when asked for, happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // On break, id still holds the ID assigned just before the failed lookup, and the code after
    // the block reports it.
    missingId: {
      id = R.id.mini_media_container;
      FrameLayout miniMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniMediaContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout; no
      // missing-ID message is produced for it.
      LinearLayout webViewActivity = (LinearLayout) rootView;

      id = R.id.webview_domain;
      TextView webviewDomain = ViewBindings.findChildViewById(rootView, id);
      if (webviewDomain == null) {
        break missingId;
      }

      id = R.id.webview_fragment;
      FrameLayout webviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragment == null) {
        break missingId;
      }

      id = R.id.webview_title;
      TextView webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      // rootView and webViewActivity are passed as the same object.
      return new ActivityWebViewBinding((LinearLayout) rootView, miniMediaContainer, toolbarMain,
          webViewActivity, webviewDomain, webviewFragment, webviewTitle);
    }
    // For example, if webview_domain is absent, the lookups for mini_media_container and
    // toolbar_main have already succeeded, and the message names webview_domain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
