/*
 * Shows settings as swappable fragments: a top menu, region checkboxes and notification
 * checkboxes. The launching intent picks the first fragment with KEY_PREF_FRAG and sets the
 * notification default with KEY_ALLOW_NOTIFICATION. The top menu asks the activity, through the
 * OnPreferenceFragListener callback, to replace itself with one of the other two. Every
 * replacement goes onto the back stack, and back presses pop it until only the first entry
 * remains, at which point the activity finishes. The preference fragments build their screens in
 * code and key each checkbox by a prefix plus its position.
 */
package ca.cyletra.android.sports.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.sports.adapter.NavDrawerMenuAdapter;
import ca.cyletra.logging.Logger;

import org.koin.java.KoinJavaComponent;

/**
 * Settings screen that shows a top-level menu and swaps in the regions or
 * notifications preference fragments.
 */
public class SettingsActivity extends AppCompatActivity
        implements BasePreferenceFragment.OnPreferenceFragListener {

    /**
     * Intent extra keys read in onCreate.
     */
    public static final String KEY_PREF_FRAG = "key_pref_frag";
    public static final String KEY_ALLOW_NOTIFICATION = "key_allow_notification";

    /**
     * Values accepted by replacePrefFrag; any other value leaves the container empty.
     */
    public static final int PREF_FRAG_TOP = 0;
    public static final int PREF_FRAG_MANAGE_REGIONS = 1;
    public static final int PREF_FRAG_MANAGE_NOTIFICATIONS = 2;

    /**
     * Copied from the extras and read only when the notifications fragment is created, where it
     * decides whether the first checkbox defaults on.
     */
    private boolean mIsAllowNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // The title is blanked, and the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        int currentPrefFrag = PREF_FRAG_TOP;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Extras without this key give 0, which is PREF_FRAG_TOP.
            currentPrefFrag = bundle.getInt(KEY_PREF_FRAG);
            mIsAllowNotification = bundle.getBoolean(KEY_ALLOW_NOTIFICATION);
        }

        // On recreation the framework restores the fragments itself; replacing again would add a
        // second copy and another back stack entry.
        if (savedInstanceState == null) {
            replacePrefFrag(currentPrefFrag);
        }
    }

    /**
     * Replaces whatever is in fragment_container and records the change on the back stack, so even
     * the first fragment gets an entry.
     */
    private void replacePrefFrag(int prefFrag) {
        Fragment prefFragment = null;
        switch(prefFrag) {
            case PREF_FRAG_MANAGE_REGIONS:
                prefFragment = new RegionsPreferenceFragment();
                break;
            case PREF_FRAG_MANAGE_NOTIFICATIONS:
                prefFragment = NotificationPreferenceFragment.newInstance(mIsAllowNotification);
                break;
            // The top fragment gets the listener directly here; its onAttach also takes it from
            // the activity when still null, which covers a fragment recreated by the framework.
            case PREF_FRAG_TOP:
                prefFragment = new TopPreferenceFragment();
                ((TopPreferenceFragment)prefFragment)
                        .setPreferenceFragListener(this);
                break;
        }
        if(prefFragment != null) {
            getFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment_container, prefFragment)
                    .commit();
        }
    }

    @Override
    public void onReplaceFrag(int prefFrag) {
        replacePrefFrag(prefFrag);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // The first fragment is itself a back stack entry, so the count must exceed one before
        // popping. For example, top then regions gives 2 and back returns to top; at 1 the
        // activity finishes instead of leaving an empty container.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes the whole activity whatever the back stack depth.
        if(id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plain fragment with two rows that ask the listener for the regions or notifications
     * fragment; clicks do nothing while no listener is set.
     */
    public static class TopPreferenceFragment extends Fragment {
        private BasePreferenceFragment.OnPreferenceFragListener mPreferenceFragListener;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Fills the listener only if setPreferenceFragListener did not, and only when the
            // activity implements the interface.
            if (mPreferenceFragListener == null
                    && activity instanceof BasePreferenceFragment.OnPreferenceFragListener) {
                mPreferenceFragListener = (BasePreferenceFragment.OnPreferenceFragListener) activity;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            View parent = inflater.inflate( R.layout.fragment_top_preference, container, false);
            parent.findViewById(R.id.tvManageRegions).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPreferenceFragListener != null) {
                        mPreferenceFragListener.onReplaceFrag(PREF_FRAG_MANAGE_REGIONS);
                    }
                }
            });
            parent.findViewById(R.id.tvManageNotifications).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPreferenceFragListener != null) {
                        mPreferenceFragListener.onReplaceFrag(PREF_FRAG_MANAGE_NOTIFICATIONS);
                    }
                }
            });
            return parent;
        }

        public void setPreferenceFragListener(BasePreferenceFragment.OnPreferenceFragListener preferenceFragListener) {
            this.mPreferenceFragListener = preferenceFragListener;
        }
    }

    /**
     * One checkbox per entry of sNavRegionNames, keyed region_ plus its index, so the third region
     * is "region_2"; stored values therefore follow the list's order.
     */
    public static class RegionsPreferenceFragment extends PreferenceFragment {
        public static final String PREF_REGION_PREFIX = "region_";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            PreferenceScreen prefScreen = getPreferenceManager().createPreferenceScreen(getActivity());
            PreferenceCategory cat = new PreferenceCategory(getActivity());
            cat.setTitle(R.string.pref_header_manage_regions);
            prefScreen.addPreference(cat);

            int navIndex = 0;
            for (String region : NavDrawerMenuAdapter.sNavRegionNames) {
                CheckBoxPreference pref = new CheckBoxPreference(getActivity());
                pref.setTitle(region);
                pref.setKey(PREF_REGION_PREFIX + navIndex);
                cat.addPreference(pref);
                navIndex++;
            }

            setPreferenceScreen(prefScreen);
        }
    }

    public static class NotificationPreferenceFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        private static final String TAG = "NotificationPreferenceFragment";
        private Logger logger;
        /**
         * News sections come first, and the length of this array sets where the region keys start
         * numbering.
         */
        public static final String[] sNewsAlertSection = new String[] {"National News"};

        public static final String PREF_NOTIFICATION_PREFIX = "notification_news_";
        /**
         * Key of the first news section, the only checkbox that can default on.
         */
        public static final String PREF_NOTIFICATION_CBC_NEWS = PREF_NOTIFICATION_PREFIX+"0";

        public NotificationPreferenceFragment() {
            logger = KoinJavaComponent.get(Logger.class);
        }

        /**
         * The boxed argument is unboxed by putBoolean, so null would throw a NullPointerException.
         */
        public static NotificationPreferenceFragment newInstance(Boolean isAllowNotification) {
            Bundle args = new Bundle();
            args.putBoolean(SettingsActivity.KEY_ALLOW_NOTIFICATION, isAllowNotification);

            NotificationPreferenceFragment fragment = new NotificationPreferenceFragment();
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            PreferenceScreen prefScreen = getPreferenceManager().createPreferenceScreen(getActivity());
            PreferenceCategory newsCat = new PreferenceCategory(getActivity());
            newsCat.setTitle(R.string.pref_header_manage_notifications);
            prefScreen.addPreference(newsCat);

            int notificationIndex = 0;
            for (String notification : sNewsAlertSection) {
                CheckBoxPreference pref = new CheckBoxPreference(getActivity());
                pref.setTitle(notification);
                pref.setKey(PREF_NOTIFICATION_PREFIX + notificationIndex);
                // check for notification and default it on
                if(notificationIndex == 0 &&
                        getArguments().getBoolean(KEY_ALLOW_NOTIFICATION)) {
                    // A default value only takes effect while no value is stored for the key, so a
                    // choice the user already made is kept.
                    pref.setDefaultValue(true);
                }
                newsCat.addPreference(pref);
                notificationIndex++;
            }

            // region keys continue numbering after the news sections
            PreferenceCategory regionCat = new PreferenceCategory(getActivity());
            regionCat.setTitle(R.string.pref_header_manage_notifications_regions);
            prefScreen.addPreference(regionCat);
            // With one news section, regions are keyed notification_news_1, notification_news_2
            // and so on, in sNavRegionNames order.
            for (String region : NavDrawerMenuAdapter.sNavRegionNames) {
                CheckBoxPreference pref = new CheckBoxPreference(getActivity());
                pref.setTitle(region);
                pref.setKey(PREF_NOTIFICATION_PREFIX + notificationIndex);
                regionCat.addPreference(pref);
                notificationIndex++;
            }
            setPreferenceScreen(prefScreen);
        }

        @Override
        public void onResume() {
            super.onResume();
            // The listener is registered only while the fragment is resumed and removed in
            // onPause.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Changes are only logged; each checkbox stores its own value.
            logger.i(TAG, "onSharedPreferenceChanged");
        }
    }
}
