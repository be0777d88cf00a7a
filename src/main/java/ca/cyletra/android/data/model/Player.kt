/*
 * Describes playback state as a playhead position plus optional chapter, ad and ad-break details.
 * Every field is nullable and defaults to null, so Player() with no arguments is a valid, empty
 * snapshot.
 */
package ca.cyletra.android.data.model

data class Player(
    val playhead: Long? = null,
    val mediaChapter: MediaChapter? = null,
    val mediaAd: MediaAd? = null,
    val mediaAdBreak: MediaAdBreak? = null
) {
    data class MediaChapter(
        val length: Double? = null,
        val position: Int? = null,
        val offset: Long? = null
    )

    data class MediaAdBreak(
        val offset: Long? = null,
        val name: String? = null,
        val podIndex: Int? = null
    )

    data class MediaAd(
        val playerName: String? = null,
        val length: Double? = null,
        val name: String? = null,
        val id: String? = null,
        val podPosition: Int? = null
    )
}
