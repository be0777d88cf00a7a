/*
 * Serializable exception event whose constructor takes the class, method, message and an optional
 * error, while type and domain are fixed body properties.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event describing an exception, with the class and method where it occurred.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class OnException(
    val className: String,
    val methodName: String,
    val message: String,
    val error: ErrorInformation? = null
) : Event {

    /**
     * Declared in the body, so callers cannot set it, and EncodeDefault always writes it.
     */
    @EncodeDefault
    @SerialName("rc.eventType")
    override val eventType: String = "exception"

    /**
     * Without EncodeDefault, this is omitted when the format skips default values.
     */
    @SerialName("rc.domain")
    override val domain: String = "cmp"
}
