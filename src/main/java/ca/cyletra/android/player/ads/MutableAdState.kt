package ca.cyletra.android.player.ads

/**
 * Counters are one-based once started: the first break gives podIndex 1, the first ad podPosition
 * 1.
 */
class MutableAdState : AdState {

    /**
     * Number of mid rolls started so far.
     */
    override var midRollIndex: Int = 0
        private set

    /**
     * Index Pod information
     */
    override var podIndex: Int = 0
        private set

    /**
     * Position of the ad within a podIndex. This value is reset on [onAdBreakEnded]
     */
    override var podPosition: Int = 0
        private set

    override var isAdBreakStarted: Boolean = false
        private set

    override var isAdStarted: Boolean = false
        private set

    fun onAdBreakStarted(isMidRoll: Boolean) {
        isAdBreakStarted = true
        // Counts every break, so a pre-roll then a mid-roll gives podIndex 2 but midRollIndex 1.
        podIndex++
        if (isMidRoll) {
            midRollIndex++
        }
    }

    fun onAdStarted() {
        isAdStarted = true
        // Incremented before the ad start event reads it, so the first ad in a pod reports 1.
        podPosition++
    }

    fun onAdBreakEnded() {
        // Only podPosition resets per break; podIndex and midRollIndex keep counting across the
        // session.
        podPosition = 0
        isAdBreakStarted = false
        isAdStarted = false
    }

}
