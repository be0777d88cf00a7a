package ca.cyletra.android.utils

/**
 * Unchecked exception whose message and cause both default to null.
 */
class WebViewErrorException(
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
