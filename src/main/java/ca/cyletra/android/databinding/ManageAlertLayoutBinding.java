/*
 * Wraps the views of the manage_alert_layout resource in one object of typed references, with a
 * ScrollView as its root. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind finds
 * each of the eleven required children by id and stops at the first one that is absent, throwing
 * with that id's resource name. Otherwise it hands every view to the private constructor, and the
 * final fields then stay fixed for the life of the binding.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ManageAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout headerlayout;

  @NonNull
  public final ImageView ivBreakingNews;

  @NonNull
  public final LinearLayout layoutOnboard;

  @NonNull
  public final LinearLayout onBoardEndLayout;

  @NonNull
  public final LinearLayout onBoardStartlayout;

  @NonNull
  public final CustomFontTextView tvBreakingNews;

  /**
   * bind assigns the lookup for this id into a Button, so the view carrying it must be a Button or
   * a subclass, otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final Button tvManageAlerts;

  @NonNull
  public final Button tvMaybeLater;

  @NonNull
  public final CustomFontTextView tvNeverMiss;

  @NonNull
  public final TextView tvStayInformed;

  @NonNull
  public final CustomFontTextView tvStory;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ManageAlertLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout headerlayout, @NonNull ImageView ivBreakingNews,
      @NonNull LinearLayout layoutOnboard, @NonNull LinearLayout onBoardEndLayout,
      @NonNull LinearLayout onBoardStartlayout, @NonNull CustomFontTextView tvBreakingNews,
      @NonNull Button tvManageAlerts, @NonNull Button tvMaybeLater,
      @NonNull CustomFontTextView tvNeverMiss, @NonNull TextView tvStayInformed,
      @NonNull CustomFontTextView tvStory) {
    this.rootView = rootView;
    this.headerlayout = headerlayout;
    this.ivBreakingNews = ivBreakingNews;
    this.layoutOnboard = layoutOnboard;
    this.onBoardEndLayout = onBoardEndLayout;
    this.onBoardStartlayout = onBoardStartlayout;
    this.tvBreakingNews = tvBreakingNews;
    this.tvManageAlerts = tvManageAlerts;
    this.tvMaybeLater = tvMaybeLater;
    this.tvNeverMiss = tvNeverMiss;
    this.tvStayInformed = tvStayInformed;
    this.tvStory = tvStory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching stays false
    // here and is done by addView below, so bind receives this layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.manage_alert_layout, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAlertLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed;
    // reaching the return means all eleven views were found.
    missingId: {
      id = R.id.headerlayout;
      LinearLayout headerlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout == null) {
        break missingId;
      }

      id = R.id.ivBreakingNews;
      ImageView ivBreakingNews = ViewBindings.findChildViewById(rootView, id);
      if (ivBreakingNews == null) {
        break missingId;
      }

      id = R.id.layoutOnboard;
      LinearLayout layoutOnboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboard == null) {
        break missingId;
      }

      id = R.id.onBoardEndLayout;
      LinearLayout onBoardEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardEndLayout == null) {
        break missingId;
      }

      id = R.id.onBoardStartlayout;
      LinearLayout onBoardStartlayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardStartlayout == null) {
        break missingId;
      }

      id = R.id.tvBreakingNews;
      CustomFontTextView tvBreakingNews = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakingNews == null) {
        break missingId;
      }

      id = R.id.tvManageAlerts;
      Button tvManageAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAlerts == null) {
        break missingId;
      }

      id = R.id.tvMaybeLater;
      Button tvMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tvNeverMiss;
      CustomFontTextView tvNeverMiss = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverMiss == null) {
        break missingId;
      }

      id = R.id.tvStayInformed;
      TextView tvStayInformed = ViewBindings.findChildViewById(rootView, id);
      if (tvStayInformed == null) {
        break missingId;
      }

      id = R.id.tvStory;
      CustomFontTextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ScrollView; a root of another type that has
      // every child still fails here with ClassCastException, after all lookups have succeeded.
      return new ManageAlertLayoutBinding((ScrollView) rootView, headerlayout, ivBreakingNews,
          layoutOnboard, onBoardEndLayout, onBoardStartlayout, tvBreakingNews, tvManageAlerts,
          tvMaybeLater, tvNeverMiss, tvStayInformed, tvStory);
    }
    // Turns the numeric id into its resource name so the message names the view, e.g. a layout
    // lacking tvStory passes the first ten checks and yields a message ending in the resource name
    // of tvStory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
