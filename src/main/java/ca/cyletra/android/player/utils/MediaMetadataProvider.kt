/*
 * Exposes the current media item, the playback position in seconds and the play-when-ready state.
 */
package ca.cyletra.android.player.utils

import ca.cyletra.android.model.MediaItem

interface MediaMetadataProvider {
    fun getMediaItem(): MediaItem
    fun getContentPositionSeconds(): Long
    fun getPlayWhenReady(): Boolean
}
