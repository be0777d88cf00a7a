/*
 * Gives typed access to the activity_entry layout, whose root is a MotionLayout. inflate creates
 * the tree, and bind then searches the root's children for sixteen required views in a fixed
 * order, stopping at the first one that is absent. onboardingMotionLayout is the root itself, cast
 * rather than looked up. Because the constructor is private and only reached after every lookup
 * succeeds, each public field of a returned binding refers to a real view in the tree.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.SnowfallView;

public final class ActivityEntryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as onboardingMotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView bgOlympics;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup. The same holds
   * for sportsBgView.
   */
  @NonNull
  public final View bgTintOverlay;

  @NonNull
  public final Button btnOlympics;

  @NonNull
  public final ImageView ivOlympics;

  @NonNull
  public final ImageView ivSports;

  @NonNull
  public final ImageView ivSportsLarge;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final ImageView olympicsLogo;

  @NonNull
  public final CustomFontTextView olympicsOnboardingTitle;

  /**
   * Aliases the root rather than a child, so it is never searched for in bind.
   */
  @NonNull
  public final MotionLayout onboardingMotionLayout;

  @NonNull
  public final Button openAlertsButton;

  @NonNull
  public final SnowfallView snowfallView;

  @NonNull
  public final View sportsBgView;

  @NonNull
  public final CustomFontTextView sportsOnboardingTitle;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tvSports;

  @NonNull
  public final TextView tvTokyo;

  /**
   * Only bind calls this constructor, after each argument has been checked for presence.
   */
  private ActivityEntryBinding(@NonNull MotionLayout rootView, @NonNull ImageView bgOlympics,
      @NonNull View bgTintOverlay, @NonNull Button btnOlympics, @NonNull ImageView ivOlympics,
      @NonNull ImageView ivSports, @NonNull ImageView ivSportsLarge,
      @NonNull Guideline middleGuideLine, @NonNull ImageView olympicsLogo,
      @NonNull CustomFontTextView olympicsOnboardingTitle,
      @NonNull MotionLayout onboardingMotionLayout, @NonNull Button openAlertsButton,
      @NonNull SnowfallView snowfallView, @NonNull View sportsBgView,
      @NonNull CustomFontTextView sportsOnboardingTitle, @NonNull Guideline topGuideline,
      @NonNull TextView tvSports, @NonNull TextView tvTokyo) {
    this.rootView = rootView;
    this.bgOlympics = bgOlympics;
    this.bgTintOverlay = bgTintOverlay;
    this.btnOlympics = btnOlympics;
    this.ivOlympics = ivOlympics;
    this.ivSports = ivSports;
    this.ivSportsLarge = ivSportsLarge;
    this.middleGuideLine = middleGuideLine;
    this.olympicsLogo = olympicsLogo;
    this.olympicsOnboardingTitle = olympicsOnboardingTitle;
    this.onboardingMotionLayout = onboardingMotionLayout;
    this.openAlertsButton = openAlertsButton;
    this.snowfallView = snowfallView;
    this.sportsBgView = sportsBgView;
    this.sportsOnboardingTitle = sportsOnboardingTitle;
    this.topGuideline = topGuideline;
    this.tvSports = tvSports;
    this.tvTokyo = tvTokyo;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. A true attachToParent also
    // requires that parent to be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id pointing at the
    // first missing view. For example, with both ivSports and tvTokyo absent, the error names
    // ivSports because it is checked earlier.
    missingId: {
      id = R.id.bgOlympics;
      // findChildViewById searches below the root and casts to the declared type. A view with this
      // id but a different class throws ClassCastException here rather than taking the null
      // branch.
      ImageView bgOlympics = ViewBindings.findChildViewById(rootView, id);
      if (bgOlympics == null) {
        break missingId;
      }

      id = R.id.bgTintOverlay;
      View bgTintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgTintOverlay == null) {
        break missingId;
      }

      id = R.id.btnOlympics;
      Button btnOlympics = ViewBindings.findChildViewById(rootView, id);
      if (btnOlympics == null) {
        break missingId;
      }

      id = R.id.ivOlympics;
      ImageView ivOlympics = ViewBindings.findChildViewById(rootView, id);
      if (ivOlympics == null) {
        break missingId;
      }

      id = R.id.ivSports;
      ImageView ivSports = ViewBindings.findChildViewById(rootView, id);
      if (ivSports == null) {
        break missingId;
      }

      id = R.id.ivSportsLarge;
      ImageView ivSportsLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivSportsLarge == null) {
        break missingId;
      }

      id = R.id.middleGuideLine;
      // Guidelines are looked up like any other view, so a layout without this one fails binding
      // even though a Guideline draws nothing.
      Guideline middleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideLine == null) {
        break missingId;
      }

      id = R.id.olympicsLogo;
      ImageView olympicsLogo = ViewBindings.findChildViewById(rootView, id);
      if (olympicsLogo == null) {
        break missingId;
      }

      id = R.id.olympicsOnboardingTitle;
      CustomFontTextView olympicsOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (olympicsOnboardingTitle == null) {
        break missingId;
      }

      // The root itself, taken by cast instead of a search. A root that is not a MotionLayout
      // throws ClassCastException here.
      MotionLayout onboardingMotionLayout = (MotionLayout) rootView;

      id = R.id.openAlertsButton;
      Button openAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (openAlertsButton == null) {
        break missingId;
      }

      id = R.id.snowfallView;
      // SnowfallView is a custom widget class. The view with this id must be that class or a
      // subclass, or the implicit cast fails.
      SnowfallView snowfallView = ViewBindings.findChildViewById(rootView, id);
      if (snowfallView == null) {
        break missingId;
      }

      id = R.id.sportsBgView;
      View sportsBgView = ViewBindings.findChildViewById(rootView, id);
      if (sportsBgView == null) {
        break missingId;
      }

      id = R.id.sportsOnboardingTitle;
      CustomFontTextView sportsOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportsOnboardingTitle == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tvSports;
      TextView tvSports = ViewBindings.findChildViewById(rootView, id);
      if (tvSports == null) {
        break missingId;
      }

      id = R.id.tvTokyo;
      TextView tvTokyo = ViewBindings.findChildViewById(rootView, id);
      if (tvTokyo == null) {
        break missingId;
      }

      // Several arguments share a type, such as the ImageViews, the Guidelines and the two
      // CustomFontTextViews. Swapping any of them compiles cleanly, so the order here must follow
      // the constructor's parameter list.
      return new ActivityEntryBinding((MotionLayout) rootView, bgOlympics, bgTintOverlay,
          btnOlympics, ivOlympics, ivSports, ivSportsLarge, middleGuideLine, olympicsLogo,
          olympicsOnboardingTitle, onboardingMotionLayout, openAlertsButton, snowfallView,
          sportsBgView, sportsOnboardingTitle, topGuideline, tvSports, tvTokyo);
    }
    // The numeric id is resolved to its full package:type/entry name, so the exception states
    // which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
