/*
 * Shows a web-based widget and an optional header inside a list item. Both views are built once
 * per bucket and cached in two SparseArrays that the caller passes in, keyed by the bucket's
 * hashCode, so a rebind moves the cached views instead of reloading them. The WebView loads an
 * HTML page built from an SDK loader plus a widget script chosen by the configured widget type.
 * Its client intercepts every navigation: media links open MediaActivity, and other links are
 * loaded by the WebView itself. Page scripts call back through a JavaScript bridge named Android,
 * and its dialog events scroll the enclosing RecyclerView.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.main.getDrawableResource
import ca.cyletra.android.model.GracenoteHeaderType
import ca.cyletra.android.model.GracenoteWidgetType
import ca.cyletra.android.model.Header
import ca.cyletra.android.player.ui.MediaActivity
import ca.cyletra.android.ui.NestedScrollingParentRecyclerView
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.android.widget.CustomFontTextView

/**
 * gracenoteWidgets and gracenoteHeaders are caches owned by the caller and shared by every holder
 * given them. An itemId of 0 selects the bucket's own header; any other value, or null, selects
 * localHeader. obsLineupSlugs supplies the slug list for the per-sport schedule and result
 * widgets.
 */
class GracenoteViewHolder(
    view: View,
    bucketCallbacks: BucketCallbacks,
    private val gracenoteWidgets: SparseArray<WebView>,
    private val itemId: Int?,
    private val localHeader: Header?,
    private val gracenoteHeaders: SparseArray<View>,
    private val obsLineupSlugs: List<String>?
) : BaseViewHolder(view, bucketCallbacks) {

    /**
     * Views for the bucket bound last, either taken from or stored into the shared caches.
     */
    private var webView: WebView? = null
    private var headerView: View? = null
    /**
     * Assigned only when the views are newly built; a bind that reuses cached views leaves it
     * unchanged.
     */
    var header: Header? = null
    /**
     * Saved when a widget dialog opens and applied as the scroll distance when it closes.
     */
    private var widgetInternalOffset = 0

    override fun bind(bucket: Bucket) {
        super.bind(bucket)

        // Cache key, so buckets with equal hashCode values share one WebView and one header.
        val bucketHash = bucket.hashCode()

        webView = gracenoteWidgets[bucketHash]
        headerView = gracenoteHeaders[bucketHash]

        if (webView == null) {
            // Must run before createHeader, because createHeader captures the current webView for
            // its back button.
            webView = createWebView(bucket)
            // With a null itemId the safe call yields null rather than 0, so localHeader is used.
            header = if (itemId?.compareTo(0) == 0) {
                bucket.configuration.header
            } else {
                localHeader
            }
            headerView = createHeader(itemView, header)

            gracenoteWidgets.put(bucketHash, webView)
            gracenoteHeaders.put(bucketHash, headerView)
        } else {
            (webView?.parent as? ViewGroup)?.removeViewAt(0)
            (headerView?.parent as? ViewGroup)?.removeViewAt(0)
        }

        val widgetFrameLayout = itemView.findViewById<FrameLayout>(R.id.gracenote_container)

        widgetFrameLayout?.let {
            // A recycled item may still hold another bucket's widget, so the frame is cleared
            // before the widget is attached.
            it.removeAllViews()
            it.addView(webView, 0)
        }

        // With no header view, the header frame is left untouched.
        headerView?.let {
            val headerFrameLayout = itemView.findViewById<FrameLayout>(R.id.gracenote_header)
            headerFrameLayout?.let { frameLayout ->
                frameLayout.removeAllViews()
                frameLayout.addView(it, 0)
            }
        }
    }

    private fun createHeader(itemView: View, header: Header?): View? {
        if (header == null) {
            return null
        }

        val headerView = LayoutInflater.from(itemView.context).inflate(R.layout.view_header_generic, null)

        headerView.findViewById<CustomFontTextView>(R.id.header_title)?.text = header.title

        // GN_MEDALS always shows the sponsor block and requires a non-null image; other types show
        // the image frame only when an image is set.
        when (header.type) {
            GracenoteHeaderType.GN_MEDALS -> {
                headerView.findViewById<ConstraintLayout>(R.id.sponsorContainer)?.visibility = View.VISIBLE
                headerView.findViewById<ImageView>(R.id.sponsorImage)?.let {
                    GlideApp
                        .with(it)
                        .load(itemView.context.getDrawableResource(header.image!!))
                        .into(it)
                }

                headerView.findViewById<ImageView>(R.id.sponsorImage).contentDescription =
                    itemView.context.getString(R.string.sponsor_petro_canada)
            }
            else -> {
                header.image?.let {
                    headerView.findViewById<FrameLayout>(R.id.header_image_frame)?.visibility = View.VISIBLE
                    headerView.findViewById<ImageView>(R.id.header_image)?.let { imageView ->
                        GlideApp.with(imageView).load(itemView.context.getDrawableResource(it)).into(imageView)
                    }
                }

                // The title comparison ignores case, so "BASKETBALL" also reveals the extra
                // sponsor container.
                if (header.title.equals("Basketball", ignoreCase = true)) {
                    headerView.findViewById<ConstraintLayout>(R.id.basketBallSponsorContainer)?.visibility =
                        View.VISIBLE
                }
            }
        }

        // A null or empty subtitle leaves the subtitle view in its layout default state.
        header.subtitle?.let {
            if (it.isNotEmpty()) {
                headerView.findViewById<CustomFontTextView>(R.id.header_subtitle)?.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            }
        }

        // Captured at creation time, so the back button always drives the WebView built in the
        // same bind.
        val headerWebView = webView
        headerView.findViewById<FrameLayout>(R.id.header_back_button)?.setOnClickListener {
            if (headerWebView?.canGoBack() == true) {
                headerWebView.goBack()
                // Hide the back button after navigating back; a later load with history shows it again
                headerView.findViewById<FrameLayout>(R.id.header_back_button)?.let {
                    // Only a visible button is hidden; any other state is kept.
                    it.visibility = if (it.visibility == View.VISIBLE) View.GONE else it.visibility
                }
            }
        }
        return headerView
    }

    private fun createWebView(bucket: Bucket): WebView {
        val client = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Always returns true, so the WebView never follows a link by itself. A null
                // request becomes the string "null", which matches no media or redirect rule and
                // is loaded unchanged.
                if (!checkForMedia(request?.url.toString())) {
                    webView?.loadUrl(getRedirectURL(request?.url.toString()))
                }
                return true
            }

            override fun onLoadResource(webView: WebView?, url: String?) {
                super.onLoadResource(webView, url)
                // Show the back button once the widget has navigation history
                if (webView?.canGoBack() == true) {
                    // The header is looked up in the shared cache, because it is created after
                    // this client. Page loads run after bind has stored the header under the same
                    // hash.
                    gracenoteHeaders[bucket.hashCode()]?.findViewById<FrameLayout>(R.id.header_back_button)?.visibility = View.VISIBLE
                }
            }
        }

        val webView = WebView(itemView.context)
        webView.apply {
            // JavaScript is required, because the page is built entirely from SDK and widget
            // scripts.
            settings.javaScriptEnabled = true
            webViewClient = client
            // Wrap-content height lets the list item grow with the rendered widget.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The base URL gives the inline HTML an origin to resolve requests against; a null
            // history URL is passed.
            loadDataWithBaseURL(
                "https://identity.ovpobs.tv/",
                getObsWidget(bucket.configuration.url, bucket.configuration.widgetSlug, obsLineupSlugs),
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
            // The name "Android" must match the Android.receiveMessage calls in the event-results
            // script.
            addJavascriptInterface(JsObject(this@GracenoteViewHolder), "Android");
        }
        return webView
    }

    /**
     * Exposes receiveMessage to page JavaScript and forwards each message to the holder; the
     * method always reports true.
     */
    class JsObject(private val presenter: GracenoteViewHolder) {
        @JavascriptInterface
        fun receiveMessage(data: String): Boolean {
            presenter.onDataReceived(data)
            return true
        }
    }

    /**
     * The last child of the activity's recycler_view stands for the list item. On open, its height
     * minus its bottom is stored: a child 800 tall with bottom 1000 gives -200. On close,
     * scrolling by -200 moves the list back up 200 pixels.
     */
    private fun onDataReceived(data: String) {
        val mActivity = ViewUtils.getActivity(webView)
        mActivity?.let {
            val recyclerView = it.findViewById<NestedScrollingParentRecyclerView>(R.id.recycler_view)
            val lastView = recyclerView.getChildAt(recyclerView.childCount - 1)
            it.runOnUiThread {
                // Any message other than the two event names is ignored.
                when (data) {
                    WIDGETS_DIALOG_OPEN_EVENT -> {
                        widgetInternalOffset = lastView.height - lastView.bottom
                        // Scrolls to the adapter position of the last visible child.
                        recyclerView.smoothScrollToPosition(recyclerView.getChildAdapterPosition(lastView))
                    }
                    WIDGETS_DIALOG_CLOSE_EVENT -> {
                        recyclerView.smoothScrollBy(0, widgetInternalOffset)
                    }
                }
            }
        }
    }

    // Athlete and results pages are opened on the site in webview mode
    private fun getRedirectURL(requestedUrl: String) : String {
        // Athlete detail links get the host swapped and "?webview=true" appended, with the path
        // kept. Results-by-sport links get the flag appended. All others are returned unchanged.
        return when {
            requestedUrl.contains("identity.ovpobs.tv/sports/olympics/summer/athletes/detail") -> {
                requestedUrl.replace("identity.ovpobs.tv", "www.broadcaster.example") + "?webview=true"
            }
            requestedUrl.contains("www.broadcaster.example/sports/olympics/summer/results-by-sport") -> {
                requestedUrl.replace("identity.ovpobs.tv", "www.broadcaster.example") + "?webview=true"
            }
            else -> {
                requestedUrl
            }
        }
    }

    /**
     * The GUID is the path segment after "play". A URL ending ".../player/play/abc123" splits so
     * that "play" is followed by "abc123", which is passed to MediaActivity.fromGuid together with
     * the full URL.
     */
    private fun checkForMedia(url: String?): Boolean {
        url?.let {
            val regex = Regex("broadcaster\\.example/player/play/")
            if (regex.containsMatchIn(it)) {
                val paths = it.split("/")
                val playIndex = paths.indexOf("play")
                val guid = paths[playIndex + 1]

                MediaActivity.fromGuid(
                    itemView.context,
                    guid,
                    it,
                    null
                )
                return true
            }
        }

        return false
    }

    /**
     * Assembles the page from three parts in order: the SDK loader shell, then one widget script
     * chosen by type, then the closing tags.
     */
    private fun getObsWidget(
        widgetType: String?,
        lineupSlug: String?,
        pathForSlug: List<String>?
    ): String {

        val obsScript = """
             <!DOCTYPE html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
            </head>
            <body>

                <div id="container-medals"></div>
                <script>
                  (function(o,l,y,m,p,i,c,s){o.__OvpSdkObject=p;o[p]=o[p]||{};o[p].ready=function(f){
                    (o[p].q=o[p].q||[]).push(f)};o[p].r=m;o[p].o=i;c=l.createElement(y);c.async=1;c.src=m;
                    s=l.getElementsByTagName(y)[0];s.parentNode.insertBefore(c,s)
                  })(window,document,'script', 'https://par-cbc-web.ovpobs.tv/sdk/ovp-sdk.js','OVP', {
                    apiKey: 'YOUR_OVP_API_KEY',
                    apiSecret: 'YOUR_OVP_API_SECRET',
                    lang: 'en-GB',
                    dir: 'ltr'
                  });
                </script>
        """.trimIndent()

        // Slugs are interpolated into the script as they are, and a null value becomes the text
        // "null". UNKNOWN adds no widget, so the page only loads the SDK.
        val widgetScript = when (GracenoteWidgetType.fromName(widgetType)) {
            GracenoteWidgetType.MEDALS -> {
                getMedalScript(widgetType, lineupSlug)
            }
            GracenoteWidgetType.MEDALS_PREVIEW -> {
                getMedalPreviewScript(widgetType, lineupSlug)
            }
            GracenoteWidgetType.ATHLETE -> {
                getAthleteWidget(widgetType, lineupSlug)
            }
            GracenoteWidgetType.SCHEDULE_PER_SPORT -> {
                // Only the first slug is used here, while the result widget uses every slug.
                getScheduleWidget(widgetType, pathForSlug?.get(0))
            }
            GracenoteWidgetType.SCHEDULE_EVENTS_RESULTS -> {
                getEventAndResultsWidget(widgetType, lineupSlug)
            }
            GracenoteWidgetType.RESULT_PER_SPORT -> {
                getResultPerSportWidget(widgetType, pathForSlug)
            }
            GracenoteWidgetType.UNKNOWN -> {
                ""
            }
        }

        return obsScript + widgetScript + """
</body>
</html>
        """.trimIndent()
    }

    /**
     * Keeps the widget controller in a page-level variable so that onSomethingHappening can switch
     * it to the sports tab after initialization.
     */
    private fun getMedalScript(widgetType: String?, lineupSlug: String?): String {
        return """
        <script type="text/javascript">
            let medalWidgetController = null;
            OVP.ready(() => {
                OVP.widgets.addWidget({
                    type: "$widgetType",
                    id: "$lineupSlug",
                    config: {
                        heading: null,
                        view: "organisation",
                        description: null
                      }
                })
                .then(function([widgetController]) {
                    medalWidgetController = widgetController;
                        widgetController.onTabChange(tab => {
                            console.log('changed tab:', tab);
                        });
                })
                .catch(function(error) {
                    console.error('Widget initialization failed:', error);
                });
            });

            function onSomethingHappening() {
                if (medalWidgetController) {
                    medalWidgetController.setTab('sports');
                } else {
                     console.error('Medal widget controller is not initialized.');
                }
            }
        </script>
    """.trimIndent()
    }

    private fun getMedalPreviewScript(widgetType: String?, lineupSlug: String?): String {
        return """
            <script type="text/javascript">
                OVP.ready(() => {
                    OVP.widgets.addWidget({
                        type: "$widgetType",
                        id: "$lineupSlug",
                        root: document.getElementById("medals-preview-container"),
                        config: {
                            heading: null,
                            tableHeading: null,
                            showMoreButton: false,
                            showMedalWins: false,
                            enableExpanding: false,
                            tableSize: "small",
                            pageNumber: 1,
                            disablePadding: false
                        }   
                    })
                });
            </script>
        """.trimIndent()
    }

    /**
     * Adds CSS that hides the listing's clear-search button.
     */
    private fun getAthleteWidget(widgetType: String?, lineupSlug: String?): String {
        return """
            <script type="text/javascript">
                OVP.ready(() => {
                    OVP.widgets.addWidget({
                    type: "$widgetType",
                    id: "$lineupSlug",
                    root: document.getElementById("athlete-listing-container"),
                    })
                })
            </script>
            <style>
              .ovp-n7e [class*='StyledListingSearchSectionClearButton-sc'] {
                display: none;
              }
            </style>
        """.trimIndent()
    }

    /**
     * Registers the dialog listeners before adding the widget. This is the only script that calls
     * the Android bridge, so dialog scrolling applies only to this widget type.
     */
    private fun getEventAndResultsWidget(widgetType: String?, lineupSlug: String?): String {
        return """
            <script type="text/javascript">
                OVP.ready(() => {
                    OVP.addEventListener('dialogopen', (event) => {
                        console.log('Widget dialog open', event);
                        Android.receiveMessage("dialogopen");
                    });
                    
                    OVP.addEventListener('dialogclose', (event) => {
                        console.log('Widget dialog close', event);
                        Android.receiveMessage("dialogclose");
                    });
                    
                    OVP.widgets.addWidget({
                        type: "$widgetType",
                        id: "$lineupSlug",
                        root: document.getElementById("event-results-list-container"),
                        config: {
                            heading: null
                        }
                    })
                })
            </script>
        """.trimIndent()
    }

    /**
     * Adds CSS that hides the dropdown button icon.
     */
    private fun getScheduleWidget(widgetType: String?, lineupSlug: String?): String {
        return """
            <script type="text/javascript">
                OVP.ready(() => {
                    OVP.widgets.addWidget({
                        type: "$widgetType",
                        id:"$lineupSlug",
                        config: {
                            heading: null,
                            view: "list",
                            showDisciplineFilter: false,
                            showOlympicDaySelector: true,
                            showTimeZones: false
                        }
                    })
                })
            </script>
            <style>
              .ovp-n7e [class*='StyledDropDownButtonIcon-sc'] {
                display: none;
              }
            </style>
        """.trimIndent()
    }

    /**
     * Appends one script-and-style block per slug, all targeting the same root element; a null or
     * empty list gives "".
     */
    private fun getResultPerSportWidget(widgetType: String?, pathSlug: List<String>?): String {
        var result = ""
        pathSlug?.forEach {
            result += """
                    <script type="text/javascript">
                        OVP.ready(() => {
                            OVP.widgets.addWidget({
                                type: "$widgetType",
                                id: "$it",
                                root: document.getElementById("event-results-detail-container"),
                                config: {
                                    heading: null
                                }
                            })
                        })
                    </script>
                    <style>
                        .ovp-n7e [class*='StyledButton-sc'] {
                          display: none;
                        }
                    </style>
                    """.trimIndent()
        }
        return result
    }

    companion object {
        /**
         * These must equal the strings that the event-results script sends through the bridge.
         */
        const val WIDGETS_DIALOG_OPEN_EVENT = "dialogopen"
        const val WIDGETS_DIALOG_CLOSE_EVENT = "dialogclose"
    }
}
