/*
 * Serializable error with an optional code, nesting an inner error to chain causes.
 */
package com.aldavio.cmplib.event

import kotlinx.serialization.Serializable

@Serializable
data class ErrorInformation(
    val code: Int? = null,
    val message: String,
    val innerError: ErrorInformation? = null
)
