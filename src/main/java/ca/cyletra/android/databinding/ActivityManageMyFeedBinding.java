/*
 * Gives typed access to the activity_manage_my_feed layout, whose root is a LinearLayout. inflate
 * creates the tree, and bind searches for three required children in order: container, titleText
 * and toolbar. It builds the binding once all three are found and otherwise throws with the
 * missing id. Here container is a real child found by search, not an alias of the root.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ActivityManageMyFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FragmentContainerView found under the root by id. If the view with this id is of another
   * class, the cast in bind throws.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private constructor, reached only from bind after every lookup succeeds.
   */
  private ActivityManageMyFeedBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull CustomFontTextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageMyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. A true attachToParent also needs
    // it non-null for addView.
    View root = inflater.inflate(R.layout.activity_manage_my_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageMyFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first view that was absent.
    // For example, if both titleText and toolbar are missing, titleText is reported.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityManageMyFeedBinding((LinearLayout) rootView, container, titleText,
          toolbar);
    }
    // The numeric id becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
