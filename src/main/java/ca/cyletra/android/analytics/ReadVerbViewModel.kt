/*
 * Decides when a story counts as read by combining three conditions: enough time spent, enough
 * engagement points, and reaching a scroll depth. Two LinearTimerLiveData sources count time and
 * points. The UI calls onScrolled, onShared and onScrollDepthReached to add points, and readState
 * folds each satisfied condition into a ReadState. readEvent emits a single Event once readState
 * reports hasRead. A mediator only observes its sources while it is itself observed, so something
 * must observe readEvent or readState for the timers to start.
 */
package ca.cyletra.android.analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.MediaQuery
import ca.cyletra.core.Event
import ca.cyletra.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ReadVerbViewModel(
    private val wordCount: Int,
    private val logger: Logger,
    private val mediaQuery: MediaQuery,
    private val specs: RemoteAppConfig.ReadVerbSpecs
) : ViewModel() {

    companion object {
        private const val TAG = "ReadVerbViewModel"
    }

    /**
     * Example: 1,000 words gives 66 seconds, or 66,000 ms, which is then clamped to the configured
     * min and max.
     */
    private val millisSpentThreshold = (wordCount * 0.066)
        // Expected reading time in seconds for the story's word count
        .toDuration(DurationUnit.SECONDS)
        .toDouble(DurationUnit.MILLISECONDS)
        .coerceIn(
            specs.timeSpent.minInMillis.toDouble(),
            specs.timeSpent.maxInMillis.toDouble()
        )

    private val millisSpent =
        LinearTimerLiveData(logger, specs.inactivityThresholdInMillis)
    private val points = LinearTimerLiveData(
        logger,
        inactiveResetThresholdInMillis = specs.inactivityThresholdInMillis,
        interval = specs.points.intervalTimeInMillis.toDuration(DurationUnit.MILLISECONDS),
        valueToAddPerInterval = specs.points.perIntervalTimeSpent
    )

    internal val scrollDepthReached = MutableLiveData<Unit>()

    internal val readState = MediatorLiveData<ReadState>().also { meld ->
        meld.value = ReadState()

        meld.addSource(millisSpent) { millisSpent ->
            if (millisSpent >= millisSpentThreshold) {
                // Each source is removed once its condition holds, so the flag is set only once
                // and later ticks no longer reach the mediator.
                meld.removeSource(this.millisSpent)
                logger.d(TAG, "READ verb: time spent in story condition satisfied")
                // copy keeps the flags that other sources have already set.
                meld.value = meld.value?.copy(hasSpentEnoughTime = true)
            }
        }

        meld.addSource(points) { points ->
            if (points >= specs.points.threshold) {
                meld.removeSource(this.points)
                logger.d(TAG, "READ verb: number of points condition satisfied")
                meld.value = meld.value?.copy(hasEnoughPoints = true)
            }
        }

        // Any emission counts, and onScrollDepthReached emits at most once.
        meld.addSource(scrollDepthReached) {
            meld.removeSource(this@ReadVerbViewModel.scrollDepthReached)
            logger.d(TAG, "READ verb: scroll depth condition satisfied")
            meld.value = meld.value?.copy(hasReachedScrollDepth = true)
        }
    }

    val readEvent: LiveData<Event<Unit>> = MediatorLiveData<Event<Unit>>().also { meld ->
        meld.addSource(readState) {
            if (it.hasRead()) {
                // Removing readState means the event fires only once per view model.
                meld.removeSource(readState)
                logger.d(TAG, "Firing READ verb event")
                meld.value = Event(Unit)
            }
        }
    }

    /**
     * Guards onShared so that share points are added only once.
     */
    private var didShare = false

    init {
        logger.d(TAG, "READ verb: started listening for conditions to be satisfied")
    }

    /**
     * A device is big if either dimension meets its threshold, so a narrow but tall screen still
     * counts as big.
     */
    private fun isBigDevice(): Boolean =
        mediaQuery.widthDp >= specs.bigDeviceThreshold.widthDP || mediaQuery.heightDp >= specs.bigDeviceThreshold.heightDP

    fun onScrolled() {
        points.plusAssign(
            if (isBigDevice()) specs.points.forScrollingOnBigDevice
            else specs.points.forScrollingOnSmallDevice
        )
    }

    fun onShared() {
        if (didShare) {
            return
        }
        points.plusAssign(
            if (isBigDevice()) specs.points.forSharingOnBigDevice
            else specs.points.forSharingOnSmallDevice
        )
        didShare = true
    }

    fun onScrollDepthReached() {
        // A null value means the depth has not been reached yet, which makes both the bonus points
        // and the signal one-time.
        if (scrollDepthReached.value == null) {
            points.plusAssign(specs.points.onReachingScrollDepth)
            scrollDepthReached.value = Unit
        }
    }

    class Factory(
        private val wordCount: Int,
        private val logger: Logger,
        private val mediaQuery: MediaQuery,
        private val readVerbSpecs: RemoteAppConfig.ReadVerbSpecs
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a ReadVerbViewModel.
            return ReadVerbViewModel(wordCount, logger, mediaQuery, readVerbSpecs) as T
        }
    }
}
