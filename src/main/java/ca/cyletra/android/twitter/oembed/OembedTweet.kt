package ca.cyletra.android.twitter.oembed

import com.squareup.moshi.Json

/**
 * Information for the oEmbed tweet.
 *
 * @param url URL of the tweet.
 * @param authorName Name of the author of the tweet.
 * @param authorUrl URL of the author of the tweet.
 * @param html HTML code that can be used to embed the tweet.
 * @param cacheAge The cache age of the tweet.
 * @param providerName Name of the provider of the endpoint.
 * @param providerUrl URL of the provider of the endpoint.
 * @param version Version of the oEmbed response.
 */
data class OembedTweet(
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "author_name")
  val authorName: String? = null,
  @Json(name = "author_url")
  val authorUrl: String? = null,
  @Json(name = "html")
  val html: String? = null,
  @Json(name = "width")
  val width: Int? = null,
  @Json(name = "height")
  val height: Int? = null,
  @Json(name = "cache_age")
  val cacheAge: Long? = null,
  @Json(name = "provider_name")
  val providerName: String? = null,
  @Json(name = "provider_url")
  val providerUrl: String? = null,
  @Json(name = "version")
  val version: String? = null
)
