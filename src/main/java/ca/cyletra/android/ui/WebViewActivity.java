/*
 * Routes a URL either to another app or to an in-app web view, and hosts the WebViewFragment that
 * shows in-app pages. The static showWebView overloads call shouldLaunchExternalWebView: external
 * URLs go to a listener or an ACTION_VIEW intent, and internal ones start this activity with the
 * argument bundle as extras. onCreate reads those extras, adds query parameters to the URL and
 * creates the fragment only on first creation. On recreation it finds the fragment again by TAG.
 * The fragment reports its page through setTitleAndURL, and a back press goes through the page
 * history first, then the fragment back stack, then the activity.
 */
package ca.cyletra.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.R;
import ca.cyletra.android.cast.CbcCastUtils;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.player.ui.MiniMediaFragment;
import ca.cyletra.android.player.utils.MediaAction;
import ca.cyletra.android.player.utils.MiniMediaDelegate;
import ca.cyletra.android.ui.BaseFragment.OnNavItemSelectedListener;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.ExtensionsKt;
import ca.cyletra.android.utils.Injector;
import ca.cyletra.android.utils.StoriesReadCounter;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.widget.BaseBottomSheetDialogFragment;
import ca.cyletra.android.widget.ShareActionDialogFragment;
import ca.cyletra.logging.Logger;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.koin.java.KoinJavaComponent;

import java.util.Locale;

/**
 * webviewactivity to open link on webview
 **/
public class WebViewActivity extends TextSettingsActivity implements WebViewFragment.WebViewInfoListener, BaseFragment.OnToolbarListener, BaseFragment.OnNavItemSelectedListener, BaseBottomSheetDialogFragment.BottomSheetDialogListener, MiniMediaFragment.MiniMediaListener {

    /**
     * Also used as the fragment tag, so onCreate can find the restored fragment again after
     * recreation.
     */
    private static final String TAG = WebViewActivity.class.getSimpleName();
    private static final String DIALOG_FRAGMENT_TAG = "dialog";
    public static final String KEY_TRANSITION_LINE_UP_TO_WEBVIEW = "lineup_transition_webview";
    public static final String KEY_WEBVIEW_URL = "webview_url";
    public static final int DIALOG_TYPE_SHARE_ACTION = 1;
    private WebViewFragment mWebViewFragment;
    private TextView mTitle;
    private TextView mURL;
    private CastContext castContext;
    private ThemedContent themedContent;
    private Logger logger = KoinJavaComponent.get(Logger.class);
    private MiniMediaDelegate mMiniMediaDelegate;
    /**
     * Hosts that open in-app; a URL matches when its host equals an entry or is a subdomain of
     * one.
     */
    private static final String[] sLaunchInternalURL = {
            "broadcaster.example",
            "partner-broadcaster.example",
            "survey-one.example",
            "sports-stats.example",
            "user-research.example"};

    /**
     * Substrings that force an external launch even when the host is in-app; they are matched
     * anywhere in the URL, including the path and query.
     */
    private static final String[] exceptionExternalURL = {
            "broadcaster.example/account/profile",
            "help.broadcaster.example"
    };

    public static boolean shouldLaunchExternalWebView(String url) {
        for (String s : exceptionExternalURL) {
            if (url.contains(s)) return true;
        }
        String host = Uri.parse(url.trim()).getHost();
        // A URL with no host, such as a relative path or the "" default used by showWebView, is
        // sent outside the app.
        if (host == null || host.isEmpty()) return true;
        // Lowercasing makes the host match case-insensitive, since the entries are all lowercase.
        host = host.toLowerCase(Locale.ROOT);
        for (String s : sLaunchInternalURL) {
            if (isHostOrSubdomain(host, s)) return false;
        }
        return true;
    }

    private static boolean isHostOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public void onBackPressed() {
        int fragments = getSupportFragmentManager().getBackStackEntryCount();

        if (mWebViewFragment.canGoBack()) { // let the web view go back first, else handle the fragment stack
            mWebViewFragment.webViewGoBack();
        } else if (fragments > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.i(TAG, "onCreate(...)");
        themedContent = CbcApplication.getThemedContent(WebViewActivity.this);
        // setTheme runs before super.onCreate and setContentView so the inflated views pick up the
        // chosen theme.
        setTheme(themedContent.getCurrentTheme(Boolean.valueOf(CbcUtils.CURRENT_THEME_OLYMPICS)));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColour();

        // Reads the extras set by showWebView; getExtras must not be null, and string extras that
        // were never set come back null.
        String url = getIntent().getExtras().getString(KEY_WEBVIEW_URL);
        String stubTitle = getIntent().getExtras().getString("key_stub_title");
        String stubDefaultTitle = getIntent().getExtras().getString("stub_default_title");
        String stubDefaultUrl = getIntent().getExtras().getString("stub_default_url");
        boolean hideShare = getIntent().getExtras().getBoolean("key_hide_share_button");
        boolean maskUrl = getIntent().getExtras().getBoolean("key_mask_url");
        FeatureName featureName = getIntent().getExtras().getParcelable("feature_name");
        // Public static flag on CbcUtils, set here for other screens to read.
        CbcUtils.sBackFromStory = true;
        StoriesReadCounter storiesReadCounter = Injector.provideStoriesReadCounter(this);
        LinearLayout web_view_activity = (LinearLayout) findViewById(R.id.web_view_activity);

        web_view_activity.setTransitionName(KEY_TRANSITION_LINE_UP_TO_WEBVIEW);
        mTitle = (TextView) findViewById(R.id.webview_title);
        mURL = (TextView) findViewById(R.id.webview_domain);
        if (savedInstanceState == null) { // on recreation the fragment is restored by the fragment manager

            // Counted only on first creation, so a rotation does not count the same story twice.
            long storyRead = storiesReadCounter.updateCount();
            logger.d(TAG, "Number of stories ever read: " + storyRead);

            Bundle arguments = new Bundle();
            String formattedUrl = (TextUtils.isEmpty(url) || !url.contains("broadcaster.example/player")) ? Uri.parse(url.trim()).buildUpon()
                    .appendQueryParameter("webview", String.valueOf(true))
                    .appendQueryParameter("appname", getString(R.string.value_analytics_header))
                    .build().toString() : Uri.parse(url.trim()).toString();
            arguments.putString(KEY_WEBVIEW_URL, formattedUrl);
            arguments.putString("key_stub_title", stubTitle);
            arguments.putString("stub_default_title", stubDefaultTitle);
            arguments.putString("stub_default_url", stubDefaultUrl);
            arguments.putBoolean("key_hide_share_button", hideShare);
            arguments.putBoolean("key_mask_url", maskUrl);
            arguments.putParcelable("feature_name", featureName);
            mWebViewFragment = WebViewFragment.newInstance(arguments, false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.webview_fragment, mWebViewFragment, TAG)
                    .commit(); //committing the transaction
        } else {
            mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        }

        // castContext stays null when the Cast API is unavailable, and the delegate is then
        // created with null.
        if (CbcCastUtils.isCastApiAvailable(this)) {
            castContext = CastContext.getSharedInstance(this);
        }
        mMiniMediaDelegate = MiniMediaDelegate.create(this, castContext, false, null);
    }

    /**
     * A URL that goes outside the app is handed to the listener with a null feature name; an
     * in-app URL starts this activity from the view's context with the same bundle.
     */
    public static void showWebView(Bundle arguments, OnNavItemSelectedListener navItemSelectedListener, View view) {
        if (shouldLaunchExternalWebView(arguments.getString(KEY_WEBVIEW_URL, ""))) {
            navItemSelectedListener.onLaunchExternalLink(arguments.getString(KEY_WEBVIEW_URL, ""), null);
        } else {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtras(arguments);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * The external branch goes through showWebViewElseToastOnError, which repeats the check and
     * opens an ACTION_VIEW intent, with a toast if no app can handle it.
     */
    public static void showWebView(Bundle arguments, Context context) {
        String key = arguments.getString(KEY_WEBVIEW_URL, "");
        if (shouldLaunchExternalWebView(key)) {
            showWebViewElseToastOnError(key, context, null);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(arguments);
            context.startActivity(intent);
        }
    }

    /**
     * An ACTION_VIEW intent with no handling app throws ActivityNotFoundException here;
     * showWebViewElseToastOnError wraps this call to catch that.
     */
    public static void showWebView(String url, Context context, FeatureName featureName) {
        if (shouldLaunchExternalWebView(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            Bundle b = new Bundle();
            b.putString(WebViewActivity.KEY_WEBVIEW_URL, url);
            b.putParcelable("feature_name", featureName);
            intent.putExtras(b);
            context.startActivity(intent);
        }
    }

    @Override
    public void setTitleAndURL(String title, String url) {
        mTitle.setText(title);
        if (url == null || url.isEmpty()) {
            mURL.setVisibility(View.GONE);
        } else {
            mURL.setText(url);
        }
    }

    /**
     * No app for the link gives a long "invalid link" toast, while a NullPointerException, such as
     * from a null url, is only printed.
     */
    public static void showWebViewElseToastOnError(String url, Context context, FeatureName featureName) {
        try {
            showWebView(url, context, featureName);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.invalid_link, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * These toolbar and navigation callbacks are accepted but do nothing in this activity.
     */
    @Override
    public void setPromobar(View promobar) {

    }

    @Override
    public void setToolbar(Toolbar toolbar) {

    }

    @Override
    public void onSimulateNavItemClick(int groupIndex, int itemIndex, boolean highlightItem) {

    }

    @Override
    public void onLaunchExternalLink(String url, FeatureName featureName) {

    }

    @Override
    public void onReplaceFragment(Bundle arguments) {

    }

    @Override
    public void onRequestDataUpdate(Bundle arguments) {

    }

    @Override
    public void onShowDialog(int dialogType, Bundle arguments) {
        // CbcUtils.showDialog ignores dialogType and always opens a text share chooser built from
        // the "key_url" and "key_title" arguments.
        CbcUtils.showDialog(this, dialogType, arguments);
    }

    @Override
    public void onBottomSheetDialogPositiveClick(BottomSheetDialogFragment dialogFragment) {
        // Only share dialogs are acted on: their share intent is started, then the sheet is
        // dismissed.
        if (dialogFragment instanceof ShareActionDialogFragment) {
            Intent shareIntent = ((ShareActionDialogFragment) dialogFragment).getShareIntent();
            startActivity(shareIntent);
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onBottomSheetDialogNegativeClick(BottomSheetDialogFragment dialogFragment) {

    }

    @Override
    public void onBottomSheetDialogDismiss(BottomSheetDialogFragment dialogFragment) {

    }

    @Override
    public void handleMediaAction(MediaAction action) {
        // Passes mini-player actions to the delegate made at the end of onCreate.
        mMiniMediaDelegate.handleMediaAction(action);
    }

    private void changeStatusBarColour() {
        Window window = getWindow();
        // Resolves colorPrimary from the theme set at the start of onCreate, so the status bar
        // matches the toolbar theme.
        window.setStatusBarColor(ExtensionsKt.resolveThemedAttr(this, R.attr.colorPrimary));
    }
}
