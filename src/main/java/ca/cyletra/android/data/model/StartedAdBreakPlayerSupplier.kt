/*
 * Builds a Player that holds the playhead and an ad-break description read from the Bundle.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedAdBreakPlayerSupplier :
    DalSupplier<Player?> {
    override fun supply(values: Bundle): Player {
        val playhead = values.getValidLongOrNull("playhead")
        val adBreakName = values.getNonEmptyStringOrNull("adbreakname")
        val mediaAdBreakOffset = values.getValidLongOrNull("mediaadbreakoffset")
        val posIndex = values.getValidIntOrNull("podindex")
        // A MediaAdBreak is always created, even when all three of its values come back null.
        val mediaAdBreak = Player.MediaAdBreak(
            offset = mediaAdBreakOffset,
            name = adBreakName,
            podIndex = posIndex
        )
        return Player(
            playhead = playhead,
            mediaAdBreak = mediaAdBreak
        )
    }
}
