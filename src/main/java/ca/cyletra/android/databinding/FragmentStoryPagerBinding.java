/*
 * Binds fragment_story_pager into a typed holder that exposes the ViewPager2 and the included
 * tutorial layout as a nested SwipeTutorialBinding. Inflation always goes through bind, which
 * checks tutorial_image first and view_pager second. If either is absent, bind throws a
 * NullPointerException naming it.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.cyletra.android.R;

/**
 * Binding for fragment_story_pager: a FrameLayout root holding the story ViewPager2 (viewPager)
 * and the included swipe_tutorial overlay (tutorial_image).
 */
public final class FragmentStoryPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeTutorialBinding tutorialImage;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentStoryPagerBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeTutorialBinding tutorialImage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tutorialImage = tutorialImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_story_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryPagerBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.tutorial_image;
      View tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before view_pager is looked up.
      SwipeTutorialBinding binding_tutorialImage = SwipeTutorialBinding.bind(tutorialImage);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout relies on the layout's root type; any other root throws
      // ClassCastException.
      return new FragmentStoryPagerBinding((FrameLayout) rootView, binding_tutorialImage,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
