package ca.cyletra.android.sports.ui;

import android.preference.PreferenceFragment;

/**
 * Base for preference screens; hosts implement the listener to swap sub-screens.
 */
public class BasePreferenceFragment extends PreferenceFragment {
    public interface OnPreferenceFragListener {
        /**
         * @param settingFragItemId which setting sub-preference fragment to display
         */
        void onReplaceFrag(int settingFragItemId);
    }
}
