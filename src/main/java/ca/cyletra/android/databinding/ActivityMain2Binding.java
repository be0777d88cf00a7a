/*
 * Gives typed access to the activity_main2 layout, whose root is a DrawerLayout. inflate creates
 * the tree, and bind then searches for thirteen required children in a fixed order, stopping at
 * the first one that is absent. drawerLayout is the root itself, cast rather than looked up. A
 * binding is returned only when every lookup succeeds; otherwise one shared error names the
 * missing id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.ui.MiniTooltipView;
import ca.cyletra.android.widget.CustomFontTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Both this field and miniMediaContainer are FragmentContainerViews, distinguished only by their
   * ids fragmentContainerView and mini_media_container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FragmentContainerView miniMediaContainer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout persistentToggleTooltipOverlay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final MiniTooltipView toolTip;

  /**
   * This is the AndroidX AppCompat Toolbar. A view with this id of another Toolbar class would
   * fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View translucentBackground;

  /**
   * Only bind calls this constructor, once all fourteen views are in hand.
   */
  private ActivityMain2Binding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView bgImage, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull FragmentContainerView miniMediaContainer, @NonNull NavigationView navigationView,
      @NonNull FrameLayout persistentToggleTooltipOverlay, @NonNull ScrollView scrollView,
      @NonNull ImageView titleImage, @NonNull CustomFontTextView titleText,
      @NonNull MiniTooltipView toolTip, @NonNull Toolbar toolbar,
      @NonNull View translucentBackground) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgImage = bgImage;
    this.bottomNavigationView = bottomNavigationView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.miniMediaContainer = miniMediaContainer;
    this.navigationView = navigationView;
    this.persistentToggleTooltipOverlay = persistentToggleTooltipOverlay;
    this.scrollView = scrollView;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.toolTip = toolTip;
    this.toolbar = toolbar;
    this.translucentBackground = translucentBackground;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only gives the root fitting layout params. Attaching is done below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a break leaves the block, id names the first
    // view not found. For example, with both navigationView and toolbar missing, the message names
    // navigationView because it comes earlier.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by search. A root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.mini_media_container;
      // The id uses its own spelling, mini_media_container, as it stands in the resources. The
      // field name differs from it.
      FragmentContainerView miniMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniMediaContainer == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.persistentToggleTooltipOverlay;
      FrameLayout persistentToggleTooltipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (persistentToggleTooltipOverlay == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolTip;
      // MiniTooltipView is a custom class. The view with this id must be that class or a subclass,
      // or the implicit cast in findChildViewById throws.
      MiniTooltipView toolTip = ViewBindings.findChildViewById(rootView, id);
      if (toolTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translucentBackground;
      View translucentBackground = ViewBindings.findChildViewById(rootView, id);
      if (translucentBackground == null) {
        break missingId;
      }

      // fragmentContainerView and miniMediaContainer share a type, as do bgImage and titleImage.
      // Swapping either pair compiles, so argument order must match the constructor exactly.
      return new ActivityMain2Binding((DrawerLayout) rootView, appBarLayout, bgImage,
          bottomNavigationView, drawerLayout, fragmentContainerView, miniMediaContainer,
          navigationView, persistentToggleTooltipOverlay, scrollView, titleImage, titleText, toolTip,
          toolbar, translucentBackground);
    }
    // The id is resolved to its full resource name, so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
