/*
 * Binds the content_package_follow_story layout: a LinearLayout root holding a text view and an
 * icon. bind finds those two children by ID and uses the root itself as followStoryContainer, so
 * that field and getRoot() are the same object. The first child missing in the order follow_story,
 * then follow_story_icon, is reported by resource name.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ContentPackageFollowStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followStory;

  @NonNull
  public final LinearLayout followStoryContainer;

  @NonNull
  public final ImageView followStoryIcon;

  private ContentPackageFollowStoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followStory, @NonNull LinearLayout followStoryContainer,
      @NonNull ImageView followStoryIcon) {
    this.rootView = rootView;
    this.followStory = followStory;
    this.followStoryContainer = followStoryContainer;
    this.followStoryIcon = followStoryIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPackageFollowStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPackageFollowStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the view to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_package_follow_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPackageFollowStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView followStory;
      id = R.id.follow_story;
      followStory = ViewBindings.findChildViewById(rootView, id);
      if (followStory == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot break; id still holds
      // R.id.follow_story when the icon lookup begins.
      LinearLayout followStoryContainer = (LinearLayout) rootView;

      ImageView followStoryIcon;
      id = R.id.follow_story_icon;
      followStoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (followStoryIcon == null) {
        break missingId;
      }

      // Reached only when both children are found. The root must be a LinearLayout for both casts.
      return new ContentPackageFollowStoryBinding((LinearLayout) rootView, followStory,
          followStoryContainer, followStoryIcon);
    }
    // For example, if only the icon is missing, id is R.id.follow_story_icon here, because the
    // text lookup already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
