package ca.cyletra.android.customtab

import android.content.Context
import android.graphics.Color
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.getTAG
import ca.cyletra.android.utils.LogUtils

import io.didomi.sdk.exceptions.DidomiNotReadyException

import java.net.URLDecoder

/**
 * Contains logic related to Chrome Custom Tabs
 */
object CustomTab {

    private const val HOST_URL = "broadcaster.example"

    // Redirect query args passed to the account pages
    private const val REDIRECT_URL =
        "returnto=cbcnews://authenticate&referrer=cbcnews://authenticate&webview=true&mobile=true"
    private const val REDIRECT_URL_SPORTS =
        "returnto=cbcsports://authenticate&referrer=cbcsports://authenticate&webview=true&mobile=true"

    const val CREATE_ACCOUNT_URL_NEWS =
        "https://${HOST_URL}/account/signup?" + REDIRECT_URL + "&didomiConfig.notice.enable=false"
    const val CREATE_ACCOUNT_URL_SPORTS =
        "https://${HOST_URL}/account/signup?" + REDIRECT_URL_SPORTS + "&didomiConfig.notice.enable=false"

    /**
     * arg "didomiConfig.notice.enable=false" passed to a URL suppresses the CMP notice.
     */
    const val CMP_SUPPRESS_NOTICE_PARAMETER = "didomiConfig.notice.enable"

    /**
     * The notice flag is placed before REDIRECT_URL here, while the sign-up URLs place it after;
     * order of query args does not change their meaning.
     */
    const val LOGIN_URL = "https://${HOST_URL}/account/login?" +
        "$CMP_SUPPRESS_NOTICE_PARAMETER=false&" +
        REDIRECT_URL
    const val LOGIN_URL_SPORTS = "https://${HOST_URL}/account/login?" +
        "$CMP_SUPPRESS_NOTICE_PARAMETER=false&" +
        REDIRECT_URL_SPORTS
    const val PROFILE_URL = "https://${HOST_URL}/account/profile"
    const val DELETE_ACCOUNT_URL =
        "https://help.broadcaster.example/hc/en-ca/articles/217732637-Can-I-delete-my-Account-"

    // Tracking suffix for the inline authentication prompt.
    const val TRACKING_INLINE_AUTH_PROMPT = "&featurename=story-prompt-authentication"

    /**
     * Opens the url in a Chrome custom tab once the CMP has finished initializing,
     * with the CMP consent appended as a query parameter.
     *
     * @param url : The url to be opened.
     * @param showTitle : Whether the page title is shown in the toolbar.
     * @param setShareStateOff : Turns the share action off when true, on otherwise.
     */
    @JvmStatic
    fun openCustomTab(
        context: Context,
        url: String,
        showTitle: Boolean = false,
        setShareStateOff: Boolean = true,
    ) {

        // Builder settings only take effect through the build() call below; the intent is built
        // before the CMP callback and reused inside it.
        val builder: CustomTabsIntent.Builder =
            CustomTabsIntent.Builder()
                .setShowTitle(showTitle)

        val colorInt = Color.parseColor("#EE0000")
        val defaultColors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(colorInt)
            .build()
        builder.setDefaultColorSchemeParams(defaultColors)

        // The default of true turns sharing off.
        val customTabsIntent = builder.setShareState(
            if (setShareStateOff) {
                CustomTabsIntent.SHARE_STATE_OFF
            } else {
                CustomTabsIntent.SHARE_STATE_ON
            }
        ).build()

        // The callback runs only after CMP initialization, so the consent query is available and
        // tracking plus launch happen in that order; nothing opens before then.
        CbcApplication.cmpDelegate.getCallbackAfterCmpInitializationFinished {
            val finalUrl = getCmpConsentForCustomTabs(url)
            // Decode the URL into a readable string instead of having %'s in the URL:
            val decodedUrl = URLDecoder.decode(finalUrl, "UTF-8")

            // This sign_in event is recorded for every URL opened here, not only the login pages.
            CbcTracking.trackAuthEvent("sign_in", "User clicked sign in button")

            customTabsIntent.launchUrl(context, Uri.parse(decodedUrl))
        }
    }

    /**
     * queryStringForWebView may throw DidomiNotReadyException, so callers need the CMP to be
     * initialized first.
     */
    @Throws(DidomiNotReadyException::class)
    private fun getCmpConsentForCustomTabs(url: String): String {
        val initConsentState =
            CbcApplication.cmpDelegate.queryStringForWebView()

        LogUtils.LOGD(getTAG(), "URL is $url")
        LogUtils.LOGD(getTAG(), "Didomi parameter: $initConsentState")

        if (initConsentState != null) {
            // Limit 2 keeps any further "=" inside the value, e.g. "a=b=c" gives key "a" and value
            // "b=c". Input with no "=" gives a single element and the index below throws.
            val splitInitConsent = initConsentState.split("=", ignoreCase = false, limit = 2)

            // Build the Uri:
            val ur: Uri? = Uri.parse(url)

            var uriBuilder = if (ur != null) {
                ur.buildUpon()
            } else {
                null
            }
            // The consent pair is appended after any existing query, so LOGIN_URL ends up with the
            // notice flag, the redirect args, then the consent.
            uriBuilder = uriBuilder?.appendQueryParameter(splitInitConsent[0], splitInitConsent[1])
            val parametersAdded = uriBuilder?.build()
            // If building fails, the original url is opened without consent.
            return parametersAdded?.toString() ?: url
        }
        return url
    }
}
