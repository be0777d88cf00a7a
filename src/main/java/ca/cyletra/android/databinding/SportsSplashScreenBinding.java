/*
 * Holds typed references to the sports_splash_screen layout: a RelativeLayout root, an AdView and
 * the splashImg ImageView. bind looks both children up in field order and reports the first
 * missing one by resource name; inflate only creates the tree and delegates to bind, attaching it
 * to the parent itself when asked.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

import com.google.android.gms.ads.AdView;

public final class SportsSplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView splashImg;

  private SportsSplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView splashImg) {
    this.rootView = rootView;
    this.adView = adView;
    this.splashImg = splashImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's LayoutParams apply while
    // returning the inflated root, which bind must receive; with attachToRoot true inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.sports_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsSplashScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it naming the view that just failed: if adView is
      // found but splashImg is not, the message names splashImg.
      id = R.id.splashImg;
      ImageView splashImg = ViewBindings.findChildViewById(rootView, id);
      if (splashImg == null) {
        break missingId;
      }

      return new SportsSplashScreenBinding((RelativeLayout) rootView, adView, splashImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
