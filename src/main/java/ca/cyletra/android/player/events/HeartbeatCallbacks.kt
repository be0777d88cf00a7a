/*
 * Lets heartbeat classes read media state and ask their owner to remove, restart or re-session the
 * heartbeat.
 */
package ca.cyletra.android.player.events

import ca.cyletra.android.data.model.sas.SasResponse
import ca.cyletra.android.player.utils.MediaMetadataProvider

interface HeartbeatCallbacks : MediaMetadataProvider {
    fun onRemoveHeartbeat()
    fun onWatched()
    fun updateSessionId(sasResponse: SasResponse)
    fun onRestartHeartbeatRequested()
}
