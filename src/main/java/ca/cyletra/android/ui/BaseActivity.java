/*
 * Base for app activities. onCreate picks a theme from global flags and a "temp_theme" intent
 * extra, then sets up the shared data view model, the Cast context, an optional mini media
 * delegate and the status bar colour. onResume recreates the activity when the stored dark-theme
 * preference no longer matches the theme in use. Most of the rest is scroll-driven auto-hide of
 * registered header views: a list scroll listener turns item changes into coarse position and
 * direction values, onMainContentScrolled accumulates them into a signal, and
 * autoShowOrHideActionBar animates the headers only when their visibility actually changes.
 * Subclasses opt in to mini media through the three protected hooks at the end.
 */
package ca.cyletra.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.cyletra.android.R;
import ca.cyletra.android.cast.CbcCastUtils;
import ca.cyletra.android.data.persistent.CbcPreferenceManager;
import ca.cyletra.android.data.viewmodel.DataFetcherViewModel;
import ca.cyletra.android.player.ui.MiniMediaFragment;
import ca.cyletra.android.player.utils.MediaAction;
import ca.cyletra.android.player.utils.MiniMediaDelegate;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.ExtensionsKt;
import ca.cyletra.logging.Logger;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public abstract class BaseActivity extends TextSettingsActivity implements MiniMediaFragment.MiniMediaListener {
    private static final String TAG = "BaseActivity";
    /**
     * Animation length in milliseconds when a show or hide is animated; unanimated changes use a
     * duration of 0.
     */
    private static final int HEADER_HIDE_ANIM_DURATION = 300;
    protected DataFetcherViewModel viewModel;
    /**
     * Views slid up out of sight when the app bar hides and moved back to 0 translation when it
     * shows; registration ignores duplicates.
     */
    private ArrayList<View> mHideableHeaderViews = new ArrayList<>();
    private ArrayList<SwipeRefreshLayout> mSwipeRefreshViews = new ArrayList<>();
    /**
     * True between onResume and onPause, and read through isActivityResumed.
     */
    private boolean mResumed = false;
    /**
     * Pixel values read from dimension resources in initActionBarAutoHide; both stay 0 until
     * auto-hide is enabled.
     */
    private int mActionBarAutoHideSensitivity = 0;
    private int mActionBarAutoHideMinY = 0;
    /**
     * Accumulated scroll direction: positive while moving down the list, negative while moving up.
     * It restarts when the direction flips and is cleared to 0 by resetActionBarAutoHideSignal.
     */
    private int mActionBarAutoHideSignal = 0;
    private boolean mActionBarAutoHideEnabled = false;
    /**
     * Last visibility passed to onActionBarAutoShowOrHide; it starts true because the headers
     * begin untranslated.
     */
    private boolean mActionBarShown = true;
    /**
     * While false, every scroll event hides the bar without animation until the first visible item
     * passes the sensitivity threshold.
     */
    private boolean mShowAppBarInitially = true;
    /**
     * Set by a manual reset so that scroll events stop driving the bar until the list's first
     * visible item changes.
     */
    private boolean mResetScrollDirection = false;
    /**
     * True only while the list's first visible item is past ITEMS_THRESHOLD; it gates
     * toggleShowHideAppBar.
     */
    private boolean mIsToggleable = false;
    protected boolean mIsOlympicsTheme = false;
    protected boolean mIsDark = false;
    protected Logger logger = KoinJavaComponent.get(Logger.class);
    protected String tempTheme = null;
    /**
     * Kept from onCreateOptionsMenu so showChromecast can reach the route item later; null before
     * the menu exists.
     */
    private Menu mMenu;
    /**
     * Null when the Cast API is unavailable, and passed to the mini media delegate as it is.
     */
    private CastContext castContext;
    private CbcPreferenceManager cbcPreferenceManager;
    /**
     * Created only when canShowMiniMedia returns true in onCreate.
     */
    private MiniMediaDelegate mMiniMediaDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment factory is installed before super.onCreate so that fragments the framework
        // restores from saved state are built by it.
        getSupportFragmentManager().setFragmentFactory(KoinJavaComponent.get(FragmentFactory.class));
        super.onCreate(savedInstanceState);

        // Optional per-launch theme override read from the launching intent. It only has an effect
        // when it names a theme the global flags did not pick.
        tempTheme = getIntent().getStringExtra("temp_theme");

        cbcPreferenceManager = new CbcPreferenceManager(this);
        // The Olympics flag outranks the dark flag. Under it, a "sports" override falls back to
        // the light theme; in the default branch, an "olympics" override switches to the Olympics
        // theme.
        if (CbcUtils.CURRENT_THEME_OLYMPICS) {
            if (tempTheme != null && tempTheme.equals("sports")) {
                setTheme(R.style.AppTheme_Light);
            } else {
                setTheme(R.style.CbcOlympicsTheme);
                mIsDark = false;
                mIsOlympicsTheme = true;
            }
        } else if (CbcUtils.CURRENT_THEME_DARK) {
            setTheme(R.style.AppTheme_Dark);
            mIsDark = true;
        } else {
            if (tempTheme != null && tempTheme.equals("olympics")) {
                setTheme(R.style.CbcOlympicsTheme);
            } else {
                setTheme(R.style.AppTheme_Light);
                mIsDark = false;
                mIsOlympicsTheme = false;
            }
        }

        // Scoped to this activity, so the same instance survives configuration changes such as
        // rotation.
        viewModel = ViewModelProviders.of(this).get(DataFetcherViewModel.class);

        if (CbcCastUtils.isCastApiAvailable(this)) {
            castContext = CastContext.getSharedInstance(this);
        }

        // canShowMiniMedia must return the same value here and in handleMediaAction, because the
        // delegate exists only if it returned true at creation.
        if (canShowMiniMedia()) {
            mMiniMediaDelegate = MiniMediaDelegate.create(this,
                    castContext,
                    canShowMiniMediaOnboarding(),
                    getBottomNavId());
        }

        // Runs last so the colour is resolved from the theme chosen above.
        changeStatusBarColour();
    }

    @Override
    public void handleMediaAction(MediaAction mediaAction) {
        // Actions are dropped when the subclass does not show mini media.
        if (canShowMiniMedia()) {
            mMiniMediaDelegate.handleMediaAction(mediaAction);
        }
    }

    /**
     * Marks auto-hide as enabled and reads the minimum position and the sensitivity. Both
     * enableActionBarAutoHide variants call it before they attach or return a listener.
     */
    private void initActionBarAutoHide() {
        logger.i(TAG, "initActionBarAutoHide()");

        mActionBarAutoHideEnabled = true;
        mActionBarAutoHideMinY = getResources()
                .getDimensionPixelSize(R.dimen.action_bar_auto_hide_min_y);
        mActionBarAutoHideSensitivity = getResources()
                .getDimensionPixelSize(R.dimen.action_bar_auto_hide_sensivity);
    }

    @Override
    protected void onResume() {
        // Outside the Olympics theme, if the stored dark-theme preference differs from the theme
        // this activity was built with, the global flag is updated and the activity is recreated
        // so onCreate applies the new theme.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // A missing preference reads as false, meaning the light theme.
        boolean determineDark = prefs.getBoolean(getString(R.string.key_dark_theme), false);

        // Example: the activity was built dark, the user turns dark off in settings and returns.
        // determineDark is false and differs from mIsDark, which is true, so the global flag
        // becomes false and recreate rebuilds the activity with the light theme.
        if (!CbcUtils.CURRENT_THEME_OLYMPICS && mIsDark != determineDark) {
            logger.i(TAG, "CHANGED THEMES");
            mIsDark = determineDark;
            CbcUtils.CURRENT_THEME_DARK = determineDark;
            recreate();
        }

        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    /**
     * Adds the layout once; a repeated registration is ignored.
     */
    public void registerSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (!mSwipeRefreshViews.contains(swipeRefreshLayout)) {
            mSwipeRefreshViews.add(swipeRefreshLayout);
        }
    }

    public void deRegisterSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (mSwipeRefreshViews.contains(swipeRefreshLayout)) {
            mSwipeRefreshViews.remove(swipeRefreshLayout);
        }
    }

    /**
     * Each registered view is translated by every later show or hide until it is deregistered.
     */
    protected void registerHideableHeaderView(View hideableHeaderView) {
        if (!mHideableHeaderViews.contains(hideableHeaderView)) {
            mHideableHeaderViews.add(hideableHeaderView);
        }
    }

    protected void deregisterHideableHeaderView(View hideableHeaderView) {
        if (mHideableHeaderViews.contains(hideableHeaderView)) {
            mHideableHeaderViews.remove(hideableHeaderView);
        }
    }

    /**
     * Attaches the auto-hide listener directly to the given list, replacing any scroll listener it
     * had; the other overload returns the same kind of listener for the caller to attach.
     */
    protected void enableActionBarAutoHide(final ListView lv) {
        initActionBarAutoHide();
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Items at index 0 or 1 count as the top of the list.
            static final int ITEMS_THRESHOLD = 1;
            // First visible item from the previous callback, starting at 0, used to infer the
            // scroll direction.
            int lastFvi = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only coarse values are passed. Position is 0 near the top and Integer.MAX_VALUE
                // past it. Direction is Integer.MIN_VALUE when the first visible item moved toward
                // the start, 0 when it is unchanged and Integer.MAX_VALUE when it moved toward the
                // end. onMainContentScrolled then clamps these to the sensitivity.
                if (!mResetScrollDirection) {
                    onMainContentScrolled(
                            firstVisibleItem <= ITEMS_THRESHOLD ? 0 : Integer.MAX_VALUE,
                            lastFvi - firstVisibleItem > 0 ? Integer.MIN_VALUE :
                                    lastFvi == firstVisibleItem ? 0 : Integer.MAX_VALUE
                    );
                }

                // Toggling is only allowed once the list is scrolled past the threshold
                if (firstVisibleItem > ITEMS_THRESHOLD) {
                    mIsToggleable = true;
                } else {
                    mIsToggleable = false;
                }

                // After a manual reset, resume auto-hide once the first visible item changes
                if (mResetScrollDirection && lastFvi != firstVisibleItem) {
                    mResetScrollDirection = false;
                }
                // Stored after both comparisons so the next callback compares against this one.
                lastFvi = firstVisibleItem;
            }
        });
    }

    public final boolean isActivityResumed() {
        return mResumed;
    }

    // Decides from the scroll position and direction whether the app bar should be shown.
    private void onMainContentScrolled(int firstVisibleItem, int deltaY) {
        // Once the list is past the top, a deferred initial display is released, so later scrolls
        // may show the bar with animation.
        if (!mShowAppBarInitially && firstVisibleItem > mActionBarAutoHideSensitivity) {
            mShowAppBarInitially = true;
        }

        // Clamp the delta to the auto hide sensitivity.
        deltaY = deltaY > 0
                ? Math.min(deltaY, mActionBarAutoHideSensitivity)
                : Math.max(deltaY, -mActionBarAutoHideSensitivity);

        // Example with a sensitivity of 10: scrolling down from a zero signal gives 10, which is
        // not opposite in sign, so the signal accumulates to 10. A following upward step of -10 is
        // opposite, so the signal restarts at -10. A zero delta never counts as a flip.
        boolean isGoingTowardScrollDirection =
                Math.signum(deltaY) * Math.signum(mActionBarAutoHideSignal) < 0;
        if (isGoingTowardScrollDirection) {
            // The direction changed, restart the signal from this delta.
            mActionBarAutoHideSignal = deltaY;

            // Same direction as the current signal, so accumulate it.
        } else {
            mActionBarAutoHideSignal += deltaY;
        }

        boolean shouldShowToolbar = false;
        // The bar is shown near the top (position 0 is below a positive minimum), when the signal
        // reaches minus the sensitivity, or when the signal is exactly 0. Continuing the example,
        // 10 hides the bar and -10 shows it.
        if (firstVisibleItem < mActionBarAutoHideMinY
                || mActionBarAutoHideSignal <= -mActionBarAutoHideSensitivity
                || mActionBarAutoHideSignal == 0) {
            shouldShowToolbar = true;
        }

        // Until mShowAppBarInitially turns true, the bar is forced hidden and without animation.
        autoShowOrHideActionBar(mShowAppBarInitially
                ? shouldShowToolbar
                : false, mShowAppBarInitially);
    }

    /**
     * Same listener as the ListView overload, but returned so the caller can attach or chain it;
     * each call enables auto-hide again.
     */
    protected AbsListView.OnScrollListener enableActionBarAutoHide() {
        initActionBarAutoHide();
        return new AbsListView.OnScrollListener() {
            static final int ITEMS_THRESHOLD = 1;
            int lastFvi = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (!mResetScrollDirection) {
                    onMainContentScrolled(
                            firstVisibleItem <= ITEMS_THRESHOLD ? 0 : Integer.MAX_VALUE,
                            lastFvi - firstVisibleItem > 0 ? Integer.MIN_VALUE :
                                    lastFvi == firstVisibleItem ? 0 : Integer.MAX_VALUE
                    );
                }

                // Toggling is only allowed once the list is scrolled past the threshold
                if (firstVisibleItem > ITEMS_THRESHOLD) {
                    mIsToggleable = true;
                } else {
                    mIsToggleable = false;
                }

                // After a manual reset, resume auto-hide once the first visible item changes
                if (mResetScrollDirection && lastFvi != firstVisibleItem) {
                    mResetScrollDirection = false;
                }
                lastFvi = firstVisibleItem;
            }
        };
    }

    protected void autoShowOrHideActionBar(boolean show, boolean animate) {
        // Requests for the current state are ignored, so scroll events that repeat the same
        // decision start no new animation.
        if (show == mActionBarShown) {
            return;
        }

        mActionBarShown = show;
        onActionBarAutoShowOrHide(show, animate);
    }

    /**
     * Subclasses may override this to move other views; the default slides each registered header.
     */
    protected void onActionBarAutoShowOrHide(boolean shown, boolean animate) {
        // Holds a duration: 300 ms when animating, or 0 to jump immediately.
        int shouldAnimate = animate ? HEADER_HIDE_ANIM_DURATION : 0;

        for (View view : mHideableHeaderViews) {
            if (shown) {
                view.animate()
                        .translationY(0f)
                        .setDuration(shouldAnimate)
                        .setInterpolator(new DecelerateInterpolator());
            } else {
                // Hides by the bottom of a toolbar inside the view when there is one, otherwise by
                // the view's own bottom, plus 4 pixels. For a bottom of 168, the view moves to
                // -172.
                final View toolbarMain = view.findViewById(R.id.toolbar_main);
                float bottom = view.getBottom();
                if (toolbarMain != null) {
                    bottom = toolbarMain.getBottom();
                }

                bottom = -(bottom) - 4f;
                view.animate()
                        .translationY(bottom)
                        .setDuration(shouldAnimate)
                        .setInterpolator(new DecelerateInterpolator());
            }
        }
    }

    protected void toggleShowHideAppBar(boolean animate) {
        // Works only past the top of the list. Resetting first keeps the next scroll callback from
        // undoing the manual toggle until the first visible item changes.
        if (mIsToggleable) {
            resetActionBarAutoHideSignal();
            autoShowOrHideActionBar(!mActionBarShown, animate);
        }
    }

    /**
     * Passing false makes scroll events hide the bar until the list moves past the sensitivity
     * threshold.
     */
    public void setShowAppBarInitially(boolean showAppBar) {
        mShowAppBarInitially = showAppBar;
    }

    public void resetActionBarAutoHideSignal() {
        mActionBarAutoHideSignal = 0;
        mResetScrollDirection = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the Cast menu and wires its route button to the Cast framework, then keeps the
        // menu for showChromecast.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_cast, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                menu,
                R.id.media_route_menu_item);
        mMenu = menu;
        return true;
    }

    public void showChromecast(boolean visible) {
        // Calls made before the options menu is created are ignored.
        if (mMenu != null) {
            MenuItem item = mMenu.findItem(R.id.media_route_menu_item);
            item.setVisible(visible);
        }
    }

    public void onRequestDataUpdate(Bundle args) {
        // args must be non-null because its string form is logged; the fetch itself runs through
        // the activity's view model.
        logger.i(TAG, "onRequestDataUpdate(...) args = " + args.toString());
        viewModel.fetchData(args);
    }

    private void changeStatusBarColour() {
        getWindow().setStatusBarColor(ExtensionsKt.resolveThemedAttr(this, R.attr.colorPrimary));
    }

    /**
     * Overridden by activities that host the mini player; false leaves mini media disabled.
     */
    protected boolean canShowMiniMedia() {
        return false;
    }

    protected boolean canShowMiniMediaOnboarding() {
        return false;
    }

    /**
     * Id of a bottom navigation view, passed to the mini media delegate; null when there is none.
     */
    @Nullable
    protected Integer getBottomNavId() {
        return null;
    }
}
