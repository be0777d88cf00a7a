/*
 * Turns Twitter-style @mentions and #hashtags in a TextView or Spannable into web links. Each
 * addLinks overload runs Linkify once per pattern with a shared transform filter, so a match links
 * to its scheme prefix followed by the bare name.
 */
package ca.cyletra.android.twitter.util

import android.text.Spannable
import android.text.util.Linkify
import android.widget.TextView
import java.util.regex.Pattern

object TwitterLinkify {

    private val mentionsPattern = Pattern.compile("(?<=^|\\s)@(\\w{1,15})(?=[.?,:!]|\\s|\$)")
    private val hashtagPattern = Pattern.compile("(?<=^|\\s)#(\\w{1,18})(?=[.?,:!]|\\s|\$)")

    private const val mentionsScheme = "https://twitter.com/"
    private const val hashtagScheme = "https://twitter.com/search/"

    /**
     * Returns group 1 without the sigil, so "#news" links to the search prefix plus "news".
     */
    private val transformFilter = Linkify.TransformFilter { match, _ ->
        match.group(1)
    }

    @JvmStatic
    fun addLinks(textView: TextView) {
        Linkify.addLinks(textView, mentionsPattern, mentionsScheme, null, transformFilter)
        Linkify.addLinks(textView, hashtagPattern, hashtagScheme, null, transformFilter)
    }

    @JvmStatic
    fun addLinks(spannable: Spannable) {
        Linkify.addLinks(spannable, mentionsPattern, mentionsScheme, null, transformFilter)
        Linkify.addLinks(spannable, hashtagPattern, hashtagScheme, null, transformFilter)
    }

}
