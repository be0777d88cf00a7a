/*
 * Merges four callback interfaces into one type, so a single implementation can serve the document
 * cloud, card carousel, scroll depth and inline auth prompt callbacks.
 */
package ca.cyletra.android.ui

import ca.cyletra.android.auth.InlineAuthPromptCallback
import ca.cyletra.android.cardcarousel.data.CardCarouselCallbacks
import ca.cyletra.android.data.callbacks.OnScrollDepthReachedListener
import ca.cyletra.android.documentcloud.data.DocumentCloudCallbacks

interface Callbacks : DocumentCloudCallbacks, CardCarouselCallbacks, OnScrollDepthReachedListener, InlineAuthPromptCallback
