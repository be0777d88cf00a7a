package ca.cyletra.android.data.callbacks

/**
 * To track scroll depth in WebView.
 */
interface OnScrollDepthReachedListener {
    /**
     * Called once the WebView scroll depth threshold is reached.
     */
    fun onScrollDepthReached()
}
