/*
 * Sealed serializable event base; toJsonString encodes through the sealed serializer, which adds a
 * type discriminator.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
sealed interface Event {

    val domain: String
    val eventType: String

    fun toJsonString(): String = Json.encodeToString(serializer() , this)
}
