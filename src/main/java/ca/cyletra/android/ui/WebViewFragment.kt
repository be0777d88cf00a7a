/*
 * Hosts a WebView screen that loads a URL from the fragment arguments, sends extra headers and an
 * extended user agent, and tags site URLs with the stored user id. Navigation inside the page is
 * intercepted: mail and phone links open the dialer or mail apps, other non-web schemes go out as
 * browsable intents, story and player links open native activities, and anything else reloads in
 * place. On every page start on the site, the consent script from the CMP delegate is injected
 * once the CMP is ready. Title and host are reported to a WebViewInfoListener as pages finish.
 */
package ca.cyletra.android.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.receiver.DataReceiver
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.player.ui.MediaActivity
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.LogUtils
import ca.cyletra.android.utils.StringExtensions
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.android.utils.UriUtils
import ca.cyletra.core.UserAgentProvider

import java.net.URI
import java.net.URISyntaxException
import java.util.LinkedHashMap
import java.util.regex.Pattern

import org.koin.java.KoinJavaComponent

class WebViewFragment : BaseFragment(), DataReceiver.DataListener {

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts arrive only while the
     * fragment is resumed; both listener callbacks are empty.
     */
    private val mDataReceiver = DataReceiver(this)
    /**
     * Resolved from Koin on first use, which is in onCreateView when the headers and user agent
     * are built.
     */
    private val userAgentProvider: UserAgentProvider by lazy { KoinJavaComponent.get(UserAgentProvider::class.java) }

    // Set from the host activity, which must implement WebViewInfoListener
    internal var mWebViewInfoListener: WebViewInfoListener? = null
    /**
     * Title from the arguments; used as the share title and, when mMaskUrl is set, reported in
     * place of the page title.
     */
    internal var mStubTitle: String? = null

    /**
     * Assigned in onCreateView; canGoBack, webViewGoBack and onDestroy throw
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var mWebView: WebView

    /**
     * Starts as the argument URL, may be rewritten by appendParamsToUrl before loading, and is
     * reused (stripped of parameters) when sharing.
     */
    private var mUrlString: String? = null
    private var featureName: FeatureName? = null
    private var hideShareButton: Boolean = false
    private var isEmbeddedWebView: Boolean = false
    /**
     * When true, each finished page reports mStubTitle with an empty URL after the real title, so
     * the stub title is what the listener ends with.
     */
    internal var mMaskUrl: Boolean = false
    /**
     * Flips to true after the first consent script evaluation so the delayed reload happens only
     * once per fragment instance.
     */
    private var scriptAdded: Boolean = false

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Hosts other than the compared activity must implement WebViewInfoListener; if they
        // don't, attaching fails with a ClassCastException carrying a readable message. When the
        // branch is skipped the listener stays null and onPageFinished reports nothing.
        if (activity.localClassName != MainActivity2::class.java.name) {
            try {
                mWebViewInfoListener = activity as WebViewInfoListener
            } catch (e: ClassCastException) {
                throw ClassCastException(
                    "$activity must implement mWebViewInfoListener"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.LOGI(TAG, "onCreate(...)")

        val arguments = arguments

        // Read the supplied url, title and display options
        if (arguments != null) {
            // An empty or missing "webview_url" falls back to "stub_default_url"; for example ""
            // becomes null through takeIf, so the default is used.
            mUrlString =
                arguments.getString("webview_url")
                    .takeIf { !it.isNullOrEmpty() }
                    ?: arguments.getString("stub_default_url")

            mStubTitle =
                arguments.getString("key_stub_title")
                    .takeIf { !it.isNullOrEmpty() }
                    ?: arguments.getString("stub_default_title")
            featureName =
                arguments.getParcelable("feature_name")
            isEmbeddedWebView = arguments.getBoolean("is_embedded")
            // Absent keys count as false.
            hideShareButton =
                arguments.containsKey("key_hide_share_button") && arguments.getBoolean("key_hide_share_button")
            mMaskUrl = (arguments.containsKey("key_mask_url")
                    && arguments.getBoolean("key_mask_url"))
        }
        // Required for onCreateOptionsMenu to be called and the share item to appear.
        setHasOptionsMenu(true)
    }

    private fun appendParamsToUrl() {
        val preferences = CbcPreferenceManager(requireActivity())
        val udid = preferences.userId
        // With no stored user id the URL is left exactly as supplied, without the notice flag
        // either.
        if (udid.isEmpty()) return

        Uri.parse(mUrlString)?.let { uri ->
            var newUri = uri.buildUpon()
                .appendQueryParameter("didomiConfig.notice.enable", "false")
                .build()

            mUrlString = if (! newUri.queryParameterNames.contains("udid")) {
                newUri.buildUpon().appendQueryParameter("udid", udid).build().toString()
            } else {
                // An existing udid is handed to UriUtils.replaceUriParameter rather than appended
                // a second time.
                UriUtils.replaceUriParameter(newUri, "udid", udid).toString()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout containing the web view and its progress bar.
        if(::mWebView.isInitialized) {
            mWebView.destroy()
        }
        val rootView = inflater.inflate(R.layout.fragment_web_view, container, false)

        mWebView = rootView.findViewById<WebView>(R.id.webview)

        // Player URLs go straight to proceedUrl, which opens MediaActivity and finishes the host;
        // they never receive the udid parameters.
        if (mUrlString?.contains(PLAYER_BASE_URL) == true) {
            proceedUrl(mWebView, Uri.parse(mUrlString))
        } else {
            appendParamsToUrl()
        }

        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)
        val newWebViewSettings = mWebView.settings
        // JavaScript is needed for the consent script evaluated in getCmpConsentAndApply; DOM
        // storage lets pages keep local state.
        newWebViewSettings.javaScriptEnabled = true
        newWebViewSettings.allowFileAccess = true
        newWebViewSettings.domStorageEnabled = true

        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Only full progress hides the bar; onPageFinished and onReceivedError also hide
                // it.
                if (newProgress == 100) {
                    progressBar.visibility = View.INVISIBLE
                }
            }
        }

        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
                if (url != null) {
                    // Runs for every page start, including the reload triggered after the first
                    // consent injection.
                    provideCmpConsentToWebView(url)
                }
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String) {
                // Replaces the failed content with a local error page whose Reload link points
                // back at failingUrl.
                view?.loadDataWithBaseURL(
                    null,
                    HtmlErrorPage.getErrorPage("Something was wrong with your request.", failingUrl),
                    "text/html",
                    "UTF-8",
                    null
                )

                progressBar.visibility = View.INVISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Notify the listener of URL and Title
                try {
                    val uri = URI(url)
                    // Hidden only after the URL parses; a URISyntaxException skips this and the
                    // listener call.
                    progressBar.visibility = View.INVISIBLE

                    mWebViewInfoListener?.let {
                        val title = view.title
                        if (title != null) {
                            it.setTitleAndURL(title, uri.host)
                        }

                        if (mMaskUrl) {
                            mStubTitle?.let { stubTitle -> it.setTitleAndURL(stubTitle, "") }
                        }
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                proceedUrl(view, uri)
                return true
            }

            @SuppressLint("NewApi")
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                proceedUrl(view, uri)
                return true
            }
        }

        // These headers go only with the initial load below; later loads made by proceedUrl carry
        // none of them.
        val headers: MutableMap<String?, String?> = LinkedHashMap()
        headers.put("cbc-app", getString(R.string.header_app_name))
        headers["User-Agent"] = userAgentProvider.userAgent
        headers.put("app-name", this.getString(R.string.value_analytics_header))

        // The provider's agent is appended to the WebView default with a space, e.g. "<default
        // agent> <provider agent>", and the provider agent is also sent as the User-Agent header.
        val newUserAgent = String.format(
            "%s %s",
            mWebView.settings.userAgentString,
            userAgentProvider.userAgent,
        )

        mWebView.settings.userAgentString = newUserAgent
        mUrlString?.let { mWebView.loadUrl(it, headers) }
        // Counted once per view creation, not per page navigated inside the WebView.
        CbcUtils.incrementStoryCount(requireActivity())

        return rootView
    }

    internal fun provideCmpConsentToWebView(url: String) {
        // Link cmpConsent to webView for the URLs from cbc.ca only
        if (url.contains(BASE_URL)) {
            // The callback runs once the CMP delegate has finished initializing, so the script
            // fetched next reflects its state.
            CbcApplication.cmpDelegate.getCallbackAfterCmpInitializationFinished {
                logger.i(TAG, "CMP ready -> ::provideCmpConsentToWebView")

                getCmpConsentAndApply(url)
            }
        }
    }

    private fun getCmpConsentAndApply(url: String) {
        // A null script means nothing is evaluated; only the logging below runs.
        val javaScriptForWebView = CbcApplication.cmpDelegate.getJavaScriptForWebView()
        javaScriptForWebView?.let {
            mWebView.evaluateJavascript(it) { fromValue ->
                LogUtils.LOGD(TAG, "Evaluate Didomi javascript result: $fromValue")
                // The first evaluation schedules a reload 600 ms later on the main thread so the
                // page reloads with consent applied; because scriptAdded is then true, the
                // onPageStarted of that reload injects again but does not reload again.
                if (!scriptAdded) {
                    android.os.Handler(Looper.getMainLooper()).postDelayed({
                        mWebView.reload()
                    }, 600L)
                }
                scriptAdded = true
            }
        }

        LogUtils.LOGD(TAG, "URL is " + url)
        LogUtils.LOGD(TAG, "Javascript code is " + javaScriptForWebView)
    }

    /**
     * Routes a navigation: mailto and tel open external apps, other non-web schemes are parsed as
     * intents, and web URLs either open a native screen or load in the WebView.
     */
    internal fun proceedUrl(view: WebView, uri: Uri) {
        val urlString = uri.toString()
        // Any URL starting with "http" passes, which already includes "https".
        val isSupportedProtocol = (urlString.startsWith("http") || urlString.startsWith("https"))

        if (urlString.startsWith("mailto:") || urlString.startsWith("tel:")) {
            // A missing handler app shows a generic error toast instead of crashing.
            val action = if (urlString.startsWith("mailto:")) Intent.ACTION_SENDTO else Intent.ACTION_DIAL
            try {
                startActivity(Intent(action, uri))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_LONG).show()
            }
        } else if (!isSupportedProtocol) {
            try {
                // Parsed as an intent URI; the browsable category and cleared component and
                // selector limit the launch to activities that accept browsable links, not a
                // specific class named in the URI.
                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                startActivity(intent)
            } catch (ex: Exception) {
                // Failures for URLs containing "data:text/html,<script>" are swallowed without a
                // toast.
                if (!urlString.contains("data:text/html,<script>")) {
                    Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_LONG)
                        .show()
                }
            }
        } else {
            val isSupportedRedirection = checkForSupportedRedirection(urlString)
            if (isSupportedRedirection) {
                // A native story or media screen has already been started, so the WebView stops
                // and the host activity finishes.
                mWebView.stopLoading()
                requireActivity().finish()
            } else {
                view.loadUrl(uri.toString())
            }
        }
    }

    // Inflate the menu; this adds items to the action bar if it is present.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // With hideShareButton set, no menu is inflated and the share action cannot be chosen.
        if (!hideShareButton) inflater.inflate(R.menu.menu_story_refresh, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // Sharing needs a URL; the title is optional and the URL is shared with its
                // parameters removed by UriUtils.removeParameters, so the added udid is not
                // shared.
                if (!TextUtils.isEmpty(mUrlString)) {
                    val extras = Bundle()
                    if (!TextUtils.isEmpty(mStubTitle)) {
                        extras.putString("key_title", mStubTitle)
                    }
                    extras.putString("key_url", UriUtils.removeParameters(Uri.parse(mUrlString)).toString())
                    // Dialog id 1 is passed to the navigation listener with the title and URL
                    // extras.
                    navItemSelectedListener.onShowDialog(1, extras)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun canGoBack(): Boolean {
        // Lets the host decide whether back should go to the previous page or leave the screen.
        return mWebView.canGoBack()
    }

    fun webViewGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        }
    }

    override fun onDataSuccess(id: Int) {

    }

    override fun onDataError(id: Int) {

    }

    override fun onResume() {
        super.onResume()
        // Listens for the local broadcast action that DataReceiver forwards to onDataSuccess and
        // onDataError.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mDataReceiver, IntentFilter("ca.cyletra.android.sports.data.RECEIVER"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mDataReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView last assigned in onCreateView.
        mWebView.destroy()
    }

    private fun checkForSupportedRedirection(url: String?): Boolean {
        val storyUrlParts = url?.split("/").orEmpty()

        if (storyUrlParts.isNotEmpty()) {
            val sourceId = storyUrlParts.last()

            // Media is checked first, so a player URL never reaches the story check.
            val isMedia = openMediaIfConditionsMet(url ?: "", sourceId)
            if (isMedia) {
                return true
            }

            return openStoryIfConditionsMet(sourceId)
        }

        return false
    }

    private fun openStoryIfConditionsMet(sourceId: String): Boolean {
        // Finds ids shaped like "1." followed by seven digits, e.g. "1.1234567" inside
        // "story-1.1234567".
        val matcher = Pattern.compile("1\\.\\d{7}").matcher(sourceId)
        while (matcher.find()) {
            val matchedSourceId = matcher.group()
            // The privacy policy id is skipped so that page stays in the WebView; the first other
            // match opens StoryActivity through a router URI built from it.
            if (matchedSourceId != getString(R.string.cbc_privacy_policy_id)) {
                val storyUri = PolopolyRouterFragment.Companion.buildRouterUri(matchedSourceId, null).toString()
                val intent = Intent(context, StoryActivity::class.java)
                val extras = Bundle()
                extras.putString("key_data_uri", storyUri)
                extras.putParcelable("feature_name", featureName)
                intent.putExtras(extras)
                startActivity(intent)
                return true
            }
        }

        return false
    }

    private fun openMediaIfConditionsMet(url: String, guid: String): Boolean {
        if (url.contains(PLAYER_BASE_URL)) {
            // The last segment picks the MediaActivity entry point: fromPolopolyId for source-id
            // shaped values, otherwise fromGuid.
            if (StringExtensions.isSourceIdFormat(guid)) {
                MediaActivity.fromPolopolyId(context, guid, url, null)
            } else {
                MediaActivity.fromGuid(context, guid, url, null)
            }

            return true
        }

        return false
    }

    /**
     * Builds the offline error page shown by onReceivedError: fixed head with inline styles and an
     * embedded image, the message in an h3, then suggestions and a reload link.
     */
    class HtmlErrorPage {
        companion object {
            private const val HTML_HEAD =
                ("<!DOCTYPE html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>"
                        + "body{margin:0;padding: 0 1em;font:1em Arial,sans-serif;} "
                        + "h3{margin-top: 0; padding-top: 0.86em; border-top: 1px solid #000;}"
                        + "a,a:link,a:visited{color:#891100;text-decoration:none;font-weight:bold;}"
                        + "a:focus,a:hover,a:active{text-decoration:underline;}"
                        + "div{height:5em;}"
                        + "div div{vertical-align:middle;}"
                        + "img{height: 2em; margin: 0 auto; padding: 1em 0;}"
                        + "</style></head><body>"
                        + "<div><div>"
                        + "<img title=\"\" alt=\"\" src=\"data:image/gif;base64,"
                        + "R0lGODlhLgAuALMAAOwgL/////FnVPvJufmvm"
                        + "/7v6fzVx/BaSv3i1+04N+5KQPSMdfijjfOAavJ"
                        + "0X/q8qSH5BAAAAAAALAAAAAAuAC4AAAT/MMhJK"
                        + "yUHaHCI/WBoGdlmHoaorkZivkCSrnRVKDCsFHUf"
                        + "FIOgcDjk+UIGgoeCYAieAgaiopwdAwQcQDApLHK"
                        + "ABUWgUSxrBYeJ+yuBD0byxmFcqdcSOVjD1msaNA"
                        + "QwXIJ7Jh5+GmchWnhuhhwBiQAKKgY5AgiQLwiTA"
                        + "FYfhS8CA5smA56LFgRQrQsGrbGyAgYLs6oqCAOg"
                        + "E0MfBgNTNAV1WCVsEggNLhsJDcJ5Gh0UxBUGCgM"
                        + "SBX7IBMwwCWfcRgMKVi0A2QWPWxKie0uJcAGlM"
                        + "hIl2V+jAQjfewlTJokpFUlUMEwBGpgCAMiTrg0Y"
                        + "NgxggHBhDEk5GBDkcMoTKYvp4DxufIEK08hNJ"
                        + "QedlCgSZMpRKzW8XBNzz8wNHze4mVhxYQKMMD"
                        + "TqNKhpUMKFDXM8VBQAXwB9ePptAgjUxEBpEtCp"
                        + "Y8fmHZh4L+bVO4dNG7cJ3sCEmzBOQjle1dAeY"
                        + "7LMhDNoQKd1KSZCFy+3Qn4F88FK1qtZiGnZkoX"
                        + "rgkmXqURcGlR0Yaccfys0whlgs6EDVTdUUuG1X"
                        + "emvoZna2ZcaYWoHaO7w0cYubBwTdAhrQeYFzII"
                        + "6csxcyaqkQpNWUqg8yDwcCJHnQYavkAoJtHQVNZ"
                        + "vhvQ7iGphM3IcxeOSg8YoIADs="
                        + "\" />"
                        + "<h3>");

            /**
             * The message is inserted as raw HTML, so callers pass literal text; only the failing
             * URL is escaped.
             */
            fun getErrorPage(msg: String, failingUrl: String): String {
                return HTML_HEAD + msg + getHtmlFoot(failingUrl)
            }

            private fun getHtmlFoot(url: String): String {
                return ("</h3>"
                        + "<h4 class=\"align-left\">Suggestions</h4>"
                        + "<ul class=\"align-left\"><li>Make sure you have a data connection</li>"
                        + "<li><a href=\"" + Html.escapeHtml(url) + "\">Reload</a> this page</li></ul>"
                        + "</div></div></body></html>")
            }
        }
    }

    interface WebViewInfoListener {
        // Called when the activity title is updated
        fun setTitleAndURL(title: String, url: String)
    }

    companion object {

        private val TAG: String = WebViewFragment::class.java.simpleName

        /**
         * Stored in the arguments by newInstance; onCreate reads no value for this key.
         */
        private const val KEY_WITH_TOOL_BAR_SPACING = "tool_bar_spacing"

        private const val BASE_URL = "cyletra.ca"

        const val PLAYER_BASE_URL = "cyletra.ca/player"

        @JvmStatic
        fun newInstance(bundle: Bundle, shouldAddToolBarSpacing: Boolean): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString("webview_url", bundle.getString("webview_url"))
            args.putString("key_stub_title", bundle.getString("key_stub_title"))
            args.putString(
                "stub_default_title",
                bundle.getString("stub_default_title")
            )
            args.putString(
                "stub_default_url",
                bundle.getString("stub_default_url")
            )
            args.putBoolean(KEY_WITH_TOOL_BAR_SPACING, shouldAddToolBarSpacing)
            args.putParcelable(
                "feature_name",
                bundle.getParcelable("feature_name")
            )
            args.putBoolean("is_embedded", bundle.getBoolean("is_embedded"))
            args.putBoolean("key_hide_share_button", bundle.getBoolean("key_hide_share_button"))
            args.putBoolean("key_mask_url", bundle.getBoolean("key_mask_url"))

            fragment.arguments = args
            return fragment
        }
    }
}
