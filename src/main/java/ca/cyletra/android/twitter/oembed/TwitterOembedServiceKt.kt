@file:JvmName("TwitterOembedServiceKt")

package ca.cyletra.android.twitter.oembed

/**
 * Default base URL for the Twitter OEmbed API.
 */
const val TWITTER_OEMBED_URL = "https://publish.twitter.com/"

/**
 * Max width.
 */
const val MAXWIDTH_MAX = 550

/**
 * Align the Tweet to the left side of its container.
 */
const val ALIGN_LEFT = "left"

/**
 * Align the Tweet in the center of its container.
 */
const val ALIGN_CENTER = "center"

/**
 * Align the Tweet to the right side of its container.
 */
const val ALIGN_RIGHT = "right"

/**
 * No alignment.
 */
const val ALIGN_NONE = "none"
