/*
 * Fetches a tweet's oEmbed JSON through the Retrofit service, with the width set to the 550-pixel
 * maximum and centre alignment, and wraps the returned html fragment in a minimal HTML document. A
 * thrown failure is logged when a logger is present and becomes null, as does a response without
 * html.
 */
package ca.cyletra.android.twitter.oembed

import ca.cyletra.android.twitter.TweetTheme
import ca.cyletra.android.twitter.TwitterClient
import ca.cyletra.logging.Logger

class TwitterOembedClient(
    private val twitterOembedService: TwitterOembedService,
    private val logger: Logger? = null
) : TwitterClient {

    override suspend fun getEmbeddedTweetHtml(
        tweetUrl: String,
        theme: TweetTheme,
        hideMedia: Boolean,
        hideThread: Boolean
    ): String? = runCatching {
        // Parameters left at null, such as omit_script, lang and dnt, are dropped from the query
        // string by Retrofit.
        twitterOembedService.oembed(
            tweetUrl,
            theme.value,
            hideMedia,
            hideThread,
            maxWidth = MAXWIDTH_MAX,
            align = ALIGN_CENTER
        )
    }
        .onFailure { logger?.e(logTag, "Failed to get oembed for url $tweetUrl", it) }
        .getOrNull()?.html?.let {
            "<!DOCTYPE html><html><body>$it</body></html>"
        }

    private val logTag = this::class.java.simpleName
}
