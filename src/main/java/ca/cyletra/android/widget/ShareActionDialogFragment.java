/*
 * Shows a bottom-sheet grid of apps that can receive a plain-text send intent, with a fixed set of
 * preferred packages first and the rest in label order. newInstance stores the title, summary and
 * URL as arguments. onCreate reads them, queries the package manager, and builds the ordered list
 * and its adapter. Tapping a cell points the shared intent at that app's activity, records the
 * tap, adds the URL as text and tells the dialog listener, which then reads the intent through
 * getShareIntent. The intent is created in onCreate, so getShareIntent returns null before that.
 */
package ca.cyletra.android.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import ca.cyletra.android.R;
import ca.cyletra.android.utils.CbcTracking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A custom share intent chooser dialog.
 * <p/>
 * Callers of this class should provide a bottom sheet dialog listener for click callbacks.
 * The getShareIntent method must be called to retrieve the resulting share intent.
 */
public class ShareActionDialogFragment extends BaseBottomSheetDialogFragment {

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_SUMMARY = "key_summary";
    public static final String KEY_URL = "key_url";
    public static final String KEY_ID = "key_id";

    private static final String PACKAGE_WHATSAPP = "com.whatsapp";
    private static final String PACKAGE_MESSENGER = "com.facebook.orca";
    private static final String PACKAGE_COPY = "com.google.android.apps.docs";
    private static final String PACKAGE_EMAIL_DEFAULT = "com.android.email";
    private static final String PACKAGE_EMAIL_GMAIL = "com.google.android.gm";
    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_TWITTER = "com.twitter.android";

    /**
     * Used only as a membership set; its order does not affect the result, because preferred apps
     * keep their label order from the sorted list.
     */
    private static final String[] SHARE_APP = {
            PACKAGE_EMAIL_GMAIL,
            PACKAGE_FACEBOOK,
            PACKAGE_MESSENGER,
            PACKAGE_TWITTER,
            PACKAGE_WHATSAPP,
            PACKAGE_EMAIL_DEFAULT
    };

    private Intent mShareIntent;

    private GridView mGridView;

    private AppAdapter mAdapter;
    /**
     * Display order that backs the grid; click positions index into it.
     */
    private List<ResolveInfo> shareList;
    private String mTitle;
    private String mSummary;
    private String mUrl;

    public static ShareActionDialogFragment newInstance(String title, String summary, String url) {
        ShareActionDialogFragment shareActionDialogFragment = new ShareActionDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_SUMMARY, summary);
        arguments.putString(KEY_URL, url);
        shareActionDialogFragment.setArguments(arguments);

        return shareActionDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // Title and summary default to empty strings, while the URL stays null if it is absent.
        mTitle = arguments.getString(KEY_TITLE, "");
        mSummary = arguments.getString(KEY_SUMMARY, "");
        mUrl = arguments.getString(KEY_URL);

        mShareIntent = new Intent(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");

        PackageManager pm = requireActivity().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(mShareIntent, 0);
        // Sorting by label first leaves both the preferred group and the remainder in alphabetical
        // order.
        Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
        shareList = new ArrayList<>();

        // Move the preferred share apps to the front, keeping the rest in display name order
        for (int i = 0; i < list.size(); i++) {
            // Package names are lower-cased before matching, because every entry in the preferred
            // list is lower case.
            if (Arrays.asList(SHARE_APP).contains(list.get(i).activityInfo.packageName.toLowerCase())) {
                shareList.add(list.get(i));
                // Removing an entry shifts later ones down, so i is stepped back to check the
                // entry that took this slot; with [A, B] both preferred, removing A at 0 makes the
                // loop recheck index 0, which now holds B.
                list.remove(i);
                i--;
            }
        }

        // Whatever is left in list are the non-preferred apps, appended after the preferred ones.
        shareList.addAll(list);

        mAdapter = new AppAdapter(getActivity(), R.layout.item_app_icon_name, shareList);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {
        getDialog().setTitle(R.string.share_using);

        View rootView = layoutInflater.inflate(R.layout.dialog_fragment_share_action, viewGroup, false);

        mGridView = rootView.findViewById(R.id.gridview);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell's tag holds the package name set in bindView, and the position matches
                // shareList because the adapter is backed by that list.
                setShareIntent((String) view.getTag(), position);
                // The listener is called only after the intent has been updated, so the intent it
                // reads is complete.
                getBottomSheetDialogListener().onBottomSheetDialogPositiveClick(ShareActionDialogFragment.this);
            }
        });

        return rootView;
    }

    public Intent getShareIntent() {
        return mShareIntent;
    }

    private void setShareIntent(String packageName, int position) {

        // Sets an explicit component from the resolve info, so the send goes straight to that
        // activity.
        mShareIntent.setComponent(new ComponentName(packageName, shareList.get(position).activityInfo.name));

        CbcTracking.trackSharingTapped(packageName, mUrl, mTitle);

        // Only the URL is sent as text, and repeated taps overwrite the same extra; the title and
        // summary are used only for tracking.
        mShareIntent.putExtra(Intent.EXTRA_TEXT, mUrl);
    }

    /**
     * An array adapter to populate the grid view.
     */
    private class AppAdapter extends ArrayAdapter<ResolveInfo> {

        private int mLayoutRes;
        private LayoutInflater mInflater;
        private PackageManager mPackageManager;

        public AppAdapter(Context context, int resource, List<ResolveInfo> objects) {
            super(context, resource, objects);

            mLayoutRes = resource;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPackageManager = context.getPackageManager();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given and inflates a new one only when it is not.
            if (convertView == null) convertView = newView(parent);
            bindView(convertView, position);
            return convertView;
        }

        public View newView(ViewGroup parent) {
            return mInflater.inflate(mLayoutRes, parent, false);
        }

        public void bindView(View view, int position) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(getItem(position).loadLabel(mPackageManager));
            ((ImageView) view.findViewById(R.id.ivIcon)).setImageDrawable(getItem(position).loadIcon(mPackageManager));
            // The tag carries the package name that the grid's click listener reads back.
            view.setTag(getItem(position).activityInfo.packageName);
        }
    }
}
