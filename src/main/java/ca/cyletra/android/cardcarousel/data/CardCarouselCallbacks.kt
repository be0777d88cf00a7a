/*
 * Lets a caller request a story's card carousel by carousel id.
 */
package ca.cyletra.android.cardcarousel.data

interface CardCarouselCallbacks {
    fun getCardCarousel(storyId: String, carouselId: String)
}
