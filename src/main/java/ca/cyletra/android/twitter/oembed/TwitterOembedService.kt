package ca.cyletra.android.twitter.oembed

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Query parameters left null are left out of the request, so the server default applies; url is
 * the only required one.
 */
interface TwitterOembedService {

  /**
   * Twitter oEmbed API.
   *
   * @param url URL of the tweet.
   *
   * @param theme Theme of the embedded tweet.
   * @param hideMedia Hides the attached media from the embedded tweet.
   * @param hideThread Hides the parent tweet from the embedded tweet.
   * @param omitScript Whether or not to include \<script\> in the embed HTML.
   * @param language Request returned HTML and a rendered Tweet in the specified Twitter lang parameter value.
   * @param maxWidth Optional max width in pixels, at most [MAXWIDTH_MAX].
   * @param align Optional [ALIGN_LEFT], [ALIGN_CENTER], [ALIGN_RIGHT] or [ALIGN_NONE]
   * @param doNotTrack Whether or not to include Twitter-specific tracking information.
   */
  @GET("oembed")
  suspend fun oembed(@Query("url") url: String,
                     @Query("theme") theme: String? = null,
                     @Query("hide_media") hideMedia: Boolean? = null,
                     @Query("hide_thread") hideThread: Boolean? = null,
                     @Query("omit_script") omitScript: Boolean? = null,
                     @Query("lang") language: String? = null,
                     @Query("maxwidth") maxWidth: Int? = null,
                     @Query("align") align: String? = null,
                     @Query("dnt") doNotTrack: Boolean? = null): OembedTweet
}
