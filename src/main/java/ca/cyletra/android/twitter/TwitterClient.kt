package ca.cyletra.android.twitter

/**
 * Implementations return null rather than throwing, so callers treat a failed lookup and an empty
 * response alike.
 */
interface TwitterClient {
    /**
     * Uses the Twitter oEmbed API to get the HTML code for an embedded tweet from its url.
     *
     * @param tweetUrl URL of the tweet to embed.
     * @param theme Theme of the embedded tweet (light by default).
     * @param hideMedia Hides all linked media (default is false) when true.
     * @param hideThread Hides the parent tweet (default is false) when true.
     *
     * @return The HTML for embedding the tweet, or null if there was an error or the response is empty.
     */
    suspend fun getEmbeddedTweetHtml(tweetUrl: String,
                                     theme: TweetTheme = TweetTheme.LIGHT,
                                     hideMedia: Boolean = false,
                                     hideThread: Boolean = false): String?

}
