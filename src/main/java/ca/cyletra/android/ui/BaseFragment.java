/*
 * Base fragment that turns on options menus, checks that its host activity provides the navigation
 * and toolbar callbacks, and refreshes its content after a period away. onPause stores the current
 * time under a key supplied by the subclass. onResume compares the elapsed time with
 * getRefreshThreshold and, if the threshold is exceeded, calls onRefresh on fragments that
 * implement SwipeRefreshLayout.OnRefreshListener. The nested interfaces define what host
 * activities offer to their fragments.
 */
package ca.cyletra.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.main.MainActivity2;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.logging.Logger;

import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

/**
 * Base fragment class
 */
public class BaseFragment extends Fragment {

    protected Logger logger = KoinJavaComponent.get(Logger.class);

    /**
     * Both listeners are the host activity itself, cast in onAttach. They stay null when the
     * class-name check skips the host.
     */
    private OnNavItemSelectedListener mNavItemSelectedListener;
    private OnToolbarListener mToolbarListener;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);

        // Unless the activity's local class name equals MainActivity2's fully qualified name, a
        // host that lacks either interface fails attachment with a ClassCastException naming the
        // activity.
        if (!activity.getLocalClassName().equals(
                MainActivity2.class.getName())) {
            // This makes sure that the container activity has implemented
            // the callback interfaces. If not, it throws an exception
            try {
                mNavItemSelectedListener = (OnNavItemSelectedListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnNavItemSelectedListener");
            }

            try {
                mToolbarListener = (OnToolbarListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnToolbarListener");
            }
        }

    }

    public OnNavItemSelectedListener getNavItemSelectedListener() {
        return mNavItemSelectedListener;
    }

    public OnToolbarListener getToolbarListener() {
        return mToolbarListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveCurrentTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLineUpIfConditionMet();
    }

    private void refreshLineUpIfConditionMet() {
        // An empty key disables both this check and the saving of the time.
        if (!TextUtils.isEmpty(getRefreshThresholdPrefsKey())) {
            // With no stored time, the default Long.MAX_VALUE makes the elapsed time negative, so
            // nothing refreshes until onPause has saved a time.
            long lastSyncTime = getActivity()
                    .getPreferences(Context.MODE_PRIVATE)
                    .getLong(getRefreshThresholdPrefsKey(), Long.MAX_VALUE);
            // Example with the default 30 minutes (1,800,000 ms): a pause 31 minutes earlier gives
            // 1,860,000 ms, which is above the threshold, so onRefresh runs and the time is saved
            // again.
            if ((System.currentTimeMillis() - lastSyncTime) >
                    getRefreshThreshold() &&
                    this instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) this).onRefresh();
                // Saving restarts the interval, so another resume soon after does not refresh
                // again.
                saveCurrentTime();
            }
        }
    }

    private void saveCurrentTime() {
        // Remember the current time as the last refresh time
        long lastSyncTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(getRefreshThresholdPrefsKey())) {
            // Stored in the activity's own preferences, so fragments hosted by the same activity
            // need distinct keys.
            getActivity()
                    .getPreferences(Context.MODE_PRIVATE)
                    .edit()
                    .putLong(getRefreshThresholdPrefsKey(), lastSyncTime)
                    .apply();
        }
    }

    /**
     * Subclasses may override this; the default is 30 minutes.
     */
    protected long getRefreshThreshold() {
        return TimeUnit.MINUTES.toMillis(30);
    }

    /**
     * Subclasses return a non-empty key to opt in to refresh-on-resume.
     */
    protected String getRefreshThresholdPrefsKey() {
        return "";
    }

    /**
     * The interface for fragments to interact with their container activities
     */
    public interface OnNavItemSelectedListener {

        void onSimulateNavItemClick(int actionItemId, int itemType,
                                    boolean withAnalytics);

        void onReplaceFragment(Bundle args);

        void onRequestDataUpdate(Bundle args);

        void onLaunchExternalLink(String url, FeatureName featureName);

        void onShowDialog(int type, Bundle args);

    }

    public interface OnRefreshListener {

        void refresh();

    }

    public interface OnToolbarListener {

        void setToolbar(Toolbar toolbar);

        void setPromobar(View promobar);

    }

    /**
     * Callback interface for managing the main's activity ActionBar. This can be used
     * by child fragments so they can hide the ActionBar in the main pane.
     */
    public interface HideableActionBarCallbacks {

        void setAppBarShownInitially(boolean showAppBar);

        void registerViewToHide(int viewId);

        void deregisterViewToHide(int viewId);

        void toggleAppBarVisibility();

        void showOrHideAppBar(boolean shown, boolean animate);

        AbsListView.OnScrollListener getHideFromScrollListener();

        void setHideFromListView(ListView lv);

    }
}
