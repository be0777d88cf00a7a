/*
 * Declares the actions bucket views hand back to their host, on top of LineupItemCallbacks: screen
 * navigation, fetching content by id, submitting an input value for an id, hosting a
 * WebViewFragment, the more action and user settings.
 */
package ca.cyletra.android.bucket.ui

import androidx.fragment.app.FragmentContainerView
import ca.cyletra.android.lineup.LineupItemCallbacks
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.ui.WebViewFragment

interface BucketCallbacks : LineupItemCallbacks {
    fun goToScreen(name: String)
    fun fetchContent(id: String)
    fun submitInput(
        id: String,
        value: String
    )
    fun openWebView(
        webViewFragment: WebViewFragment,
        fragmentContainerView: FragmentContainerView
    )
    fun onMoreClicked(
        bucketConfiguration: BucketConfiguration
    )
    fun openUserSettingScreen(userSetting: UserSetting)
}
