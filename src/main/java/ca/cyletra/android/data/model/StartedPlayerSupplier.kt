/*
 * Builds a Player with the playhead and a MediaChapter taken from the Bundle.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedPlayerSupplier :
    DalSupplier<Player?> {
    override fun supply(values: Bundle): Player {
        val playhead = values.getValidLongOrNull("playhead")
        val mediaLength = values.getValidDoubleOrNull("medialength")
        val mediaOffset = values.getValidLongOrNull("mediaoffset")
        val position = values.getValidIntOrNull("position")
        // The length comes from "medialength" and the offset from "mediaoffset". The chapter is
        // created even when all three values are null.
        val chapter = Player.MediaChapter(
            length = mediaLength,
            position = position,
            offset = mediaOffset
        )
        return Player(
            playhead = playhead,
            mediaChapter = chapter
        )
    }
}
