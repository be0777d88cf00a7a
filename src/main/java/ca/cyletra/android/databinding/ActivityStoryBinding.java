/*
 * Gives typed access to the views of the activity_story layout, so callers do not repeat ID
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind finds each
 * required child by ID and casts the root view itself. If any required child is missing, bind
 * throws before an instance exists, so every field of a constructed binding is set.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; storyActivity refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentTempContainer;

  @NonNull
  public final ImageView ivCbcLogo;

  @NonNull
  public final FrameLayout miniMediaContainer;

  @NonNull
  public final ImageView olympicLogo;

  /**
   * Same object as rootView: bind casts it from the root instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout storyActivity;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final Toolbar toolbarMain;

  private ActivityStoryBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView bgImage, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout fragmentTempContainer, @NonNull ImageView ivCbcLogo,
      @NonNull FrameLayout miniMediaContainer, @NonNull ImageView olympicLogo,
      @NonNull RelativeLayout storyActivity, @NonNull CustomFontTextView title,
      @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgImage = bgImage;
    this.fragmentContainer = fragmentContainer;
    this.fragmentTempContainer = fragmentTempContainer;
    this.ivCbcLogo = ivCbcLogo;
    this.miniMediaContainer = miniMediaContainer;
    this.olympicLogo = olympicLogo;
    this.storyActivity = storyActivity;
    this.title = title;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout parameters for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters that match that container, but
    // attachToRoot is always false. With true, LayoutInflater would return the parent instead of
    // the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_story, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the ID that was not
    // found. The order matters: moving a lookup ahead of its assignment would make the error name
    // the wrong view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_temp_container;
      FrameLayout fragmentTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTempContainer == null) {
        break missingId;
      }

      id = R.id.iv_cbc_logo;
      ImageView ivCbcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCbcLogo == null) {
        break missingId;
      }

      id = R.id.mini_media_container;
      FrameLayout miniMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniMediaContainer == null) {
        break missingId;
      }

      id = R.id.olympic_logo;
      ImageView olympicLogo = ViewBindings.findChildViewById(rootView, id);
      if (olympicLogo == null) {
        break missingId;
      }

      // No lookup is done here, so id is not updated. The cast throws ClassCastException, not the
      // missing-view error, if the layout's root is not a RelativeLayout.
      RelativeLayout storyActivity = (RelativeLayout) rootView;

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityStoryBinding((RelativeLayout) rootView, appBar, bgImage, fragmentContainer,
          fragmentTempContainer, ivCbcLogo, miniMediaContainer, olympicLogo, storyActivity, title,
          toolbarMain);
    }
    // Reached only through a break. For example, if no title view exists, id still holds
    // R.id.title, and the message shows that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
