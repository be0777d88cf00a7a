/*
 * Binds the main navigation drawer layout, rooted in a LinearLayout, to nine child views: eight
 * LinearLayout containers and the app-switcher text view. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves each child by ID in declaration order and builds
 * the binding only if every lookup succeeds. The first absent ID stops the process and is reported
 * by resource name in a NullPointerException, so a layout edit that drops or renames any of these
 * IDs breaks binding for the whole drawer.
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

public final class DrawerMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout appSwitcherContainer;

    /**
     * The only child typed as a TextView; the rest are LinearLayouts. A layout change that swaps
     * the view class of any of them breaks the cast at bind time.
     */
    @NonNull
    public final TextView appSwitcherTextView;

    @NonNull
    public final LinearLayout gem;

    @NonNull
    public final LinearLayout listen;

    @NonNull
    public final LinearLayout manageMyAlertsContainer;

    @NonNull
    public final LinearLayout manageMyFeedContainer;

    @NonNull
    public final LinearLayout news;

    @NonNull
    public final LinearLayout savedArticlesContainer;

    @NonNull
    public final LinearLayout settingsContainer;

    private DrawerMainBinding(@NonNull LinearLayout rootView,
                              @NonNull LinearLayout appSwitcherContainer,
                              @NonNull TextView appSwitcherTextView, @NonNull LinearLayout gem,
                              @NonNull LinearLayout listen,
                              @NonNull LinearLayout manageMyAlertsContainer,
                              @NonNull LinearLayout manageMyFeedContainer, @NonNull LinearLayout news,
                              @NonNull LinearLayout savedArticlesContainer,
                              @NonNull LinearLayout settingsContainer) {
        this.rootView = rootView;
        this.appSwitcherContainer = appSwitcherContainer;
        this.appSwitcherTextView = appSwitcherTextView;
        this.gem = gem;
        this.listen = listen;
        this.manageMyAlertsContainer = manageMyAlertsContainer;
        this.manageMyFeedContainer = manageMyFeedContainer;
        this.news = news;
        this.savedArticlesContainer = savedArticlesContainer;
        this.settingsContainer = settingsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent, which leaves the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the drawer's own LinearLayout. addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.drawer_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerMainBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.appSwitcherContainer;
            // findChildViewById's generic return is cast to LinearLayout at this assignment, so a
            // view of another class with this ID throws ClassCastException rather than breaking
            // out.
            LinearLayout appSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
            if (appSwitcherContainer == null) {
                break missingId;
            }

            id = R.id.appSwitcherTextView;
            TextView appSwitcherTextView = ViewBindings.findChildViewById(rootView, id);
            if (appSwitcherTextView == null) {
                break missingId;
            }

            id = R.id.gem;
            LinearLayout gem = ViewBindings.findChildViewById(rootView, id);
            if (gem == null) {
                break missingId;
            }

            id = R.id.listen;
            LinearLayout listen = ViewBindings.findChildViewById(rootView, id);
            if (listen == null) {
                break missingId;
            }

            id = R.id.manageMyAlertsContainer;
            LinearLayout manageMyAlertsContainer = ViewBindings.findChildViewById(rootView, id);
            if (manageMyAlertsContainer == null) {
                break missingId;
            }

            id = R.id.manageMyFeedContainer;
            LinearLayout manageMyFeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (manageMyFeedContainer == null) {
                break missingId;
            }

            id = R.id.news;
            LinearLayout news = ViewBindings.findChildViewById(rootView, id);
            if (news == null) {
                break missingId;
            }

            id = R.id.savedArticlesContainer;
            LinearLayout savedArticlesContainer = ViewBindings.findChildViewById(rootView, id);
            if (savedArticlesContainer == null) {
                break missingId;
            }

            id = R.id.settingsContainer;
            LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingsContainer == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            // It runs only after all nine lookups have succeeded.
            return new DrawerMainBinding((LinearLayout) rootView, appSwitcherContainer, appSwitcherTextView,
                    gem, listen, manageMyAlertsContainer, manageMyFeedContainer, news,
                    savedArticlesContainer, settingsContainer);
        }
        // For example, if only news and settingsContainer were absent, the exception names news,
        // since it is looked up before settingsContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
