/*
 * Serializable consent-change event that carries only a type and a domain, written under keys
 * prefixed with rc.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault always writes eventType; domain lacks it, so it is left out at its default unless
 * the format encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class OnConsentChanged(
    @EncodeDefault
    @SerialName("rc.eventType")
    override val eventType: String = "onConsentChanged",

    @SerialName("rc.domain")
    override val domain: String = "cmp"

) : Event
