/*
 * Lists bucket styles with numeric ids and maps both ids and configuration names to them. Lookup
 * by name returns UNKNOWN when nothing matches, while lookup by id throws.
 */
package ca.cyletra.android.ui

/**
 * Context record adapter/stream bucket styles.
 */
enum class BucketStyle(val id: Int) {
    UNKNOWN(-1),
    FIVE_CARD(0),
    SIDE_SCROLLER(1),
    AD(2),
    GRACENOTE(3),
    HEADER(4),
    CONFIGURABLE(5),
    UNCONFIGURED_PROMPT(6),
    CUSTOM_LAYOUT(7),
    FOUR_CARD_GRID(8),
    NEWSLETTER(9),
    WEBVIEW_LAYOUT(10),
    CONTEXT_CARD(11),
    FOUR_CARD_LIST(12),
    IDALGO_WEBVIEW(13);

    companion object {

        @JvmStatic
        fun fromId(id: Int): BucketStyle {
            // first throws NoSuchElementException when no constant has the id, so fromId(14) fails
            // rather than returning UNKNOWN.
            return values().first { bucketStyle ->
                bucketStyle.id == id
            }
        }

        @JvmStatic
        fun fromName(name: String): BucketStyle {
            // Matching is exact and case-sensitive, so "fourcard" yields UNKNOWN. Names do not
            // mirror the constants: "FourCard" gives FOUR_CARD_GRID and "Idalgo" gives
            // IDALGO_WEBVIEW.
            return when(name){
                "UnconfiguredPrompt" -> UNCONFIGURED_PROMPT
                "SideScroller" -> SIDE_SCROLLER
                "FourCard" -> FOUR_CARD_GRID
                "FourCardList" -> FOUR_CARD_LIST
                "FiveCard" -> FIVE_CARD
                "Configurable" -> CONFIGURABLE
                "WebView" -> WEBVIEW_LAYOUT
                "Header" -> HEADER
                "Newsletter" -> NEWSLETTER
                "Gracenote" -> GRACENOTE
                "CustomLayout" -> CUSTOM_LAYOUT
                "Ad" -> AD
                "Idalgo" -> IDALGO_WEBVIEW
                "ContextCard" -> CONTEXT_CARD
                else -> UNKNOWN
            }
        }

    }
}
