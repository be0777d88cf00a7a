/*
 * Serializable event carrying an optional source function name, plus fixed type and domain keys.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SDKNotReadyErrorEvent(
    val sourceFunction: String? = null
) : Event {
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault
    @SerialName("rc.eventType")
    override val eventType: String = "sdkNotReadyError"

    @SerialName("rc.domain")
    override val domain: String = "cmp"
}
