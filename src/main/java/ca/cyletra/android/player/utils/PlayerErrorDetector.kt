/*
 * Classifies player errors: a behind-live-window ExoPlaybackException or an
 * array-index-out-of-bounds error counts as falling behind live, and a 403 calls for refetching
 * SMIL.
 */
package ca.cyletra.android.player.utils

import androidx.media3.exoplayer.ExoPlaybackException
import ca.cyletra.android.utils.ErrorUtils

class PlayerErrorDetector {
    fun hasFallenBehindLiveStream(throwable: Throwable): Boolean =
        (throwable is ExoPlaybackException &&
            PlayerManager.isBehindLiveWindow(throwable)
        ) || (ErrorUtils.isArrayIndexOutOfBoundsException(throwable))

    fun shouldRefetchSmil(throwable: Throwable): Boolean =
        ErrorUtils.is403Error(throwable)
}
