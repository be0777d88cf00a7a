/*
 * Serializable monitoring record of a readiness outcome, with optional elapsed seconds and error
 * details.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnReadyEvent(
    val isSuccess: Boolean,
    val elapsedTimeInSeconds: Int?,
    val error: ErrorInformation? = null
) : MonitoringEvent {
    @EncodeDefault
    @SerialName("rc.eventType")
    override val eventType: String = "onReady"

    @SerialName("rc.domain")
    override val domain: String = "cmp"
}
