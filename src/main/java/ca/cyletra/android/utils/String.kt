package ca.cyletra.android.utils

import java.net.URLEncoder

/**
 * Escapes a String to be used safely in a URL
 *
 * @return the encoded String
 */
fun String.urlEncode(): String {
    // Form encoding turns spaces into "+", not "%20"; fine for query values.
    return URLEncoder.encode(this, "utf-8")
}
