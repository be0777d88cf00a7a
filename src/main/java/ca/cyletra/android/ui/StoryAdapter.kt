package ca.cyletra.android.ui

import android.database.Cursor
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import ca.cyletra.android.R
import ca.cyletra.android.twitter.TweetTheme
import ca.cyletra.android.twitter.TwitterClient
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.forceDark
import ca.cyletra.android.utils.toBase64

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Call this method to bind a Tweet to an Item. The Tweet URL is used as the key when binding
 * the item's web container.
 */
@JvmOverloads
fun bindTweet(
    view: View,
    cursor: Cursor,
    webViewBinder: WebViewBinder<String>,
    twitterClient: TwitterClient,
    viewScope: CoroutineScope = StoryFragmentExt.coroutineScope,
    uiContext: CoroutineContext = Dispatchers.Main,
    ioContext: CoroutineContext = Dispatchers.IO
) {

    // Column "data8" must exist, since getColumnIndexOrThrow throws otherwise; a null value there
    // fails at the !! when binding, before any fetch starts.
    val tweetUrl = cursor.getString(cursor.getColumnIndexOrThrow("data8"))
    val webContainer = view.findViewById<FrameLayout>(R.id.container)
    val tweetTheme =
        if (CbcUtils.CURRENT_THEME_DARK) TweetTheme.DARK else TweetTheme.LIGHT

    // The Tweet URL is the bind key, so each URL maps to its own web container; the lambda only
    // receives the WebView to fill.
    webViewBinder.bind(tweetUrl!!, webContainer) { webView ->
        // Fetch the embed HTML off the UI context, then load it into the WebView on the UI context.
        viewScope.launch(uiContext) {
            val tweetHtml: String? = withContext(ioContext) {
                twitterClient.getEmbeddedTweetHtml(tweetUrl, tweetTheme)
            }
            // A failed or empty fetch leaves the WebView untouched rather than loading blank
            // content.
            if (tweetHtml == null) return@launch
            webView.forceDark(CbcUtils.CURRENT_THEME_DARK)
            webView.setBackgroundColor(Color.TRANSPARENT)
            // The HTML is base64-encoded so characters like '#' or '%' in the markup are not read
            // as URL syntax by loadData.
            webView.loadData(tweetHtml.toBase64(), "text/html; charset=utf-8", "base64")
        }
    }
}
