/*
 * Value holding the URL and title for forced web view navigation, compared by both fields.
 */
package ca.cyletra.android.webview

import ca.cyletra.android.navigation.NavDetails

data class ForcedWebViewSearchNavDetails(val url: String, val title: String) : NavDetails
