/*
 * Shows settings or the About page as a full-screen overlay above a blurred snapshot of the screen
 * that opened it. start() blurs the caller's root view and passes the bitmap and an action type as
 * extras. onCreate makes the bitmap the window background, then loads the page the action type
 * selects into the shared fragment_container. Both loaders put their transaction on the back
 * stack, so the first Back pops the page before the activity can close; the close button finishes
 * it at once.
 */
package ca.cyletra.android.sports.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.sports.R;
import ca.cyletra.android.sports.utils.BlurBackground;
import ca.cyletra.android.ui.BaseActivity;
import ca.cyletra.android.ui.BaseFragment;

public class OverlayFragmentLaunchActivity extends BaseActivity implements BaseFragment.OnNavItemSelectedListener, BaseFragment.OnToolbarListener  {

    private static final String TAG = "OverlayFragmentLaunchActivity";
    private TextView mAppBarTitle;
    private Bitmap mBackground;
    private int mActionType;
    private View mSettingsDefaultLayout;
    private FrameLayout frameLayoutContainer;
    /**
     * One container id serves both pages and also names their back stack entries.
     */
    private int mSettingsFragContainer = R.id.fragment_container;

    public static void start(View v, int actionType) {
        // Blurs the whole window that v belongs to, not just v, so the overlay background matches
        // what was on screen.
        Bitmap bitmap = BlurBackground.blur(v.getRootView());

        Intent i = new Intent(v.getContext(), OverlayFragmentLaunchActivity.class);
        i.putExtra("BACKGROUND_BITMAP_KEY", bitmap);
        i.putExtra("ACTION_TYPE", actionType);
        v.getContext().startActivity(i);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay_refresh);

        mAppBarTitle = findViewById(R.id.settings_activity_app_bar_title);

        mAppBarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getString(R.string.asset_custom_font_headline)));

        Intent i = getIntent();

        // Expects both extras from start(). A missing action type reads as 0, which matches no
        // case below.
        mBackground = i.getExtras().getParcelable("BACKGROUND_BITMAP_KEY");
        mActionType = i.getExtras().getInt("ACTION_TYPE");
        getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), mBackground));

        // 1: settings, 5: about page
        switch (mActionType) {
            case 1:
                loadSettings();
                break;
            case 5:
                loadAboutPage();
                break;
        }

        // Wired for every action type, including ones that load no page.
        setCloseButtonClickListener();

    }

    private void setCloseButtonClickListener() {
        View view = findViewById(R.id.settings_activity_close_button);
        view.setOnClickListener(view1 -> finish());
    }

    /**
     * These BaseFragment callbacks have empty bodies. Fragments in this overlay can't replace
     * themselves, show dialogs, open links, simulate nav clicks or set a toolbar or promobar
     * through the host.
     */
    @Override
    public void onReplaceFragment(Bundle fragmentBundle) {

    }

    @Override
    public void onShowDialog(int dialogId, Bundle dialogBundle) {

    }


    @Override
    public void onLaunchExternalLink(String externalUrl, FeatureName featureName) {

    }

    @Override
    public void onSimulateNavItemClick(int groupIndex, int childIndex, boolean fromWidget) {

    }

    @Override
    public void setToolbar(Toolbar toolbar) {

    }

    @Override
    public void setPromobar(View view) {

    }

    private void loadSettings() {
        mSettingsDefaultLayout = findViewById(R.id.fragment_container);
        mSettingsDefaultLayout.setVisibility(View.VISIBLE);
        // Skips adding when any fragment already fills the container, such as one the fragment
        // manager restored after recreation.
        if (getSupportFragmentManager().findFragmentById(mSettingsFragContainer) != null) {
            return;
        }
        SettingsFragment editSettingsFragment = new SettingsFragment();
        getSupportFragmentManager().beginTransaction().addToBackStack(Integer.toString(mSettingsFragContainer))
                .replace(mSettingsFragContainer, editSettingsFragment).setTransition(0).commit();
    }

    protected void loadAboutPage() {
        // The About page sets its own app bar title; settings mode keeps the layout's title.
        mAppBarTitle.setText(R.string.about_page_app_bar_title);
        frameLayoutContainer = findViewById(R.id.fragment_container);
        frameLayoutContainer.setVisibility(View.VISIBLE);
        // Only an existing AboutSettingsFragment counts here, unlike loadSettings, which accepts
        // any fragment in the container.
        if (getSupportFragmentManager().findFragmentById(mSettingsFragContainer) instanceof AboutSettingsFragment) {
            return;
        }
        AboutSettingsFragment aboutSettingsFragment = AboutSettingsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(Integer.toString(mSettingsFragContainer))
                .replace(mSettingsFragContainer, aboutSettingsFragment).setTransition(0).commit();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

        // In settings mode the app bar title is set back to the settings title after each back
        // press. For the About page the title is left unchanged.
        if (mActionType == 1) {
            mAppBarTitle.setText(R.string.settings_app_bar_title);
        }
    }
}
