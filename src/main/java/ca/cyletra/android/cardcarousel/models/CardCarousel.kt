/*
 * Nested data classes carry a carousel label and its party positions, each with position text,
 * analysis text and a party code.
 */
package ca.cyletra.android.cardcarousel.models

data class CardCarousel(
    val data: Data
) {
    data class Data(
        val label: String,
        val positions: List<Positions>
    ) {
        data class Positions(
            val party: String,
            val detail_position: String,
            val detail_analysis: String,
            val partyCode: String
        )
    }
}
