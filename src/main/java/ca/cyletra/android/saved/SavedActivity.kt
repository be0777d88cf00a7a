/*
 * Hosts the saved-items list in a standalone activity. onCreate sets a layout whose toolbar
 * becomes the action bar, and on first creation only it puts a SavedFragment into the fragment
 * container, with arguments built from the "saved" feature name.
 */
package ca.cyletra.android.saved

import android.os.Bundle
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ui.BaseActivity

/**
 * Shows the saved items on their own screen, for when no Saved tab is configured or the drawer
 * opens them.
 */
class SavedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is the app bar that the fragment's Edit item needs.
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById(R.id.toolbar_main))

        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores it. BaseActivity installs the Koin fragment factory that builds it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    SavedFragment::class.java,
                    SavedFragment.createArgs(FeatureName(FEATURE_NAME))
                )
                .commit()
        }
    }

    companion object {
        /**
         * Passed to the fragment through createArgs after being wrapped in FeatureName.
         */
        private const val FEATURE_NAME = "saved"
    }
}
