/*
 * Gives typed access to the three children of fragment_tab_pager under its LinearLayout root. Both
 * inflate overloads hand the inflated root to bind. bind finds tab_layout, viewLineOfPager and
 * view_pager in that order. It either builds the holder or throws a NullPointerException naming
 * the first absent id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.cyletra.android.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_tab_pager: a vertical LinearLayout root with the tab strip (tab_layout), a
 * divider line under it (viewLineOfPager) and the page container (view_pager).
 */
public final class FragmentTabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as a plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View viewLineOfPager;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull View viewLineOfPager, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewLineOfPager = viewLineOfPager;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabPagerBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after tab_layout was found; if this lookup fails, id already names
      // viewLineOfPager for the message.
      id = R.id.viewLineOfPager;
      View viewLineOfPager = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOfPager == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentTabPagerBinding((LinearLayout) rootView, tabLayout, viewLineOfPager,
          viewPager);
    }
    // For example, a layout lacking view_pager yields a message ending in the full resource name
    // of view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
