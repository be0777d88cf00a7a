/*
 * Builds a Player that holds the playhead and a MediaAd filled from five Bundle values.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class StartedAdPlayerSupplier :
    DalSupplier<Player?> {
    override fun supply(values: Bundle): Player {
        val playhead = values.getValidLongOrNull("playhead")
        val adLength = values.getValidDoubleOrNull("adlength")
        val playerName = values.getNonEmptyStringOrNull("playerName")
        val podPosition = values.getValidIntOrNull("pod_position")
        val name = values.getNonEmptyStringOrNull("name")
        val id = values.getNonEmptyStringOrNull("id")
        // The length comes from "adlength" and the position from "pod_position". The MediaAd is
        // still built when every value is null.
        val mediaAd = Player.MediaAd(
            playerName = playerName,
            length = adLength,
            podPosition = podPosition,
            id = id,
            name = name
        )
        return Player(
            playhead = playhead,
            mediaAd = mediaAd
        )
    }
}
