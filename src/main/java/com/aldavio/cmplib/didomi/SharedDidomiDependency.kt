/*
 * Holds the platform-independent state behind every DidomiDependency: the subject-to-consent flag,
 * the once-only not-ready flag and two event streams. Platform subclasses call initOnSuccess or
 * initOnError from their SDK callbacks to finish a suspended initialize. They use sendEvent and
 * sendNotReadyEvent to report to library users. Events go out through tryEmit on flows with
 * unlimited extra buffer and no replay, so emitting never suspends, but events sent while nobody
 * collects are dropped.
 */
package com.aldavio.cmplib.didomi

import com.aldavio.cmplib.Logger
import com.aldavio.cmplib.domain.Regulation
import com.aldavio.cmplib.event.ErrorInformation
import com.aldavio.cmplib.event.Event
import com.aldavio.cmplib.event.MonitoringEvent
import com.aldavio.cmplib.event.OnReadyEvent
import com.aldavio.cmplib.event.SDKNotReadyErrorEvent
import com.aldavio.cmplib.getPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.datetime.Clock

abstract class SharedDidomiDependency : DidomiDependency {

    private var subjectToConsent: Boolean = false
        get() = field

    private var didSendSdkNotReadyError: Boolean = false


    override val isSubjectToConsent: Boolean
        get() = subjectToConsent


    private val mutableMonitoringEventFlow = MutableSharedFlow<MonitoringEvent>(extraBufferCapacity = Channel.UNLIMITED)
    override val monitoringEventFlow: SharedFlow<MonitoringEvent> = mutableMonitoringEventFlow

    private val mutableEventFlow = MutableSharedFlow<Event>(extraBufferCapacity = Channel.UNLIMITED)
    override val eventFlow: SharedFlow<Event> = mutableEventFlow

    /**
     * Must run once the SDK is ready, because calculateIsSubjectToConsent reads getUserStatus,
     * whose not-ready fallback carries Regulation.NONE.
     */
    protected fun initOnSuccess(start: Long, continuation: Continuation<Boolean>) {
        // Store whether user is subject to consent
        calculateIsSubjectToConsent();

        // Calculate time elapsed and log
        val time = calculateElapsedSeconds(start);
        sendEvent(OnReadyEvent(true, time.toInt()));

        // Resumes last, so code after initialize sees isSubjectToConsent already computed and
        // OnReadyEvent already emitted.
        continuation.resume(true)
    }

    protected fun initOnError(start: Long, errorText: String?, continuation: Continuation<Boolean>) {
        val error = errorText ?: "Unknown Error"
        Logger.debug("Didomi SDK init got an error: $error")

        // Calculate time elapsed and log
        val time = calculateElapsedSeconds(start)
        // Error code 0 is fixed; the text is the caller's or "Unknown Error".
        sendEvent(OnReadyEvent(false, time.toInt(), ErrorInformation(0, error)))

        continuation.resume(false)
    }

    /**
     * Difference in whole epoch seconds, logged at warning level together with the platform name.
     */
    private fun calculateElapsedSeconds(start: Long): Long {
        val time = Clock.System.now().epochSeconds - start
        Logger.warning(getPlatform().toString() + " Didomi init elapsed time: " + time + " seconds")
        return time;
    }

    protected fun calculateIsSubjectToConsent() {
        val userStatus = getUserStatus();
        // With no regulation, the flag keeps its previous value, which defaults to false;
        // otherwise any regulation except NONE marks the user as subject to consent.
        val regulation = userStatus.regulation ?: return
        subjectToConsent = regulation != Regulation.NONE
    }

    /**
     * The overload is chosen by static type, so a MonitoringEvent passed as an Event reaches only
     * eventFlow.
     */
    protected fun sendEvent(event: Event) {
        mutableEventFlow.tryEmit(event)
    }

    // Monitoring events are emitted on both the monitoring flow and the general event flow
    protected fun sendEvent(event: MonitoringEvent) {
        mutableMonitoringEventFlow.tryEmit(event)
        mutableEventFlow.tryEmit(event)
    }

    protected fun sendNotReadyEvent() {
        //We will only send this once per session
        //Clients should remain aware that this can occur
        if(!didSendSdkNotReadyError) {
            // The flag belongs to this instance and nothing shown resets it, so later not-ready
            // calls on the same instance only log or return their fallback.
            sendEvent(SDKNotReadyErrorEvent())
            didSendSdkNotReadyError = true
        }
    }
}
