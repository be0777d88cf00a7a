/*
 * Binds the view_card_carousel layout: a LinearLayout root, also exposed as carouselContainer,
 * with child LinearLayouts for error, loading and content, question and topicName texts, a
 * material TabLayout and a WrapContentViewPager. bind casts the root first, then runs seven
 * lookups in field order and throws naming the first missing child; inflate builds and optionally
 * attaches the tree before calling bind.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.cardcarousel.pager.WrapContentViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ViewCardCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carouselContainer;

  @NonNull
  public final LinearLayout carouselError;

  @NonNull
  public final LinearLayout carouselLoading;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView question;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView topicName;

  /**
   * WrapContentViewPager comes from this app's cardcarousel.pager package; the layout must use it
   * or a subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final WrapContentViewPager viewPager;

  /**
   * Private constructor: carouselContainer and rootView receive the same object from bind.
   */
  private ViewCardCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselContainer, @NonNull LinearLayout carouselError,
      @NonNull LinearLayout carouselLoading, @NonNull LinearLayout contentLayout,
      @NonNull TextView question, @NonNull TabLayout tabLayout, @NonNull TextView topicName,
      @NonNull WrapContentViewPager viewPager) {
    this.rootView = rootView;
    this.carouselContainer = carouselContainer;
    this.carouselError = carouselError;
    this.carouselLoading = carouselLoading;
    this.contentLayout = contentLayout;
    this.question = question;
    this.tabLayout = tabLayout;
    this.topicName = topicName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the carousel root instead of parent,
    // which bind relies on for its casts.
    View root = inflater.inflate(R.layout.view_card_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // carouselContainer is the root itself, so no lookup or null check is needed; a root that is
      // not a LinearLayout fails here with ClassCastException before any child is searched.
      LinearLayout carouselContainer = (LinearLayout) rootView;

      // id is set ahead of each lookup; e.g. if carousel_error and carousel_loading exist but
      // contentLayout does not, the third break leaves id at contentLayout for the message.
      id = R.id.carousel_error;
      LinearLayout carouselError = ViewBindings.findChildViewById(rootView, id);
      if (carouselError == null) {
        break missingId;
      }

      id = R.id.carousel_loading;
      LinearLayout carouselLoading = ViewBindings.findChildViewById(rootView, id);
      if (carouselLoading == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The TabLayout comes from the material components library; a view with this id of any other
      // type throws ClassCastException on assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewCardCarouselBinding((LinearLayout) rootView, carouselContainer, carouselError,
          carouselLoading, contentLayout, question, tabLayout, topicName, viewPager);
    }
    // Produces a message ending in the failed view's entry name, such as id/view_pager when the
    // last lookup alone fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
