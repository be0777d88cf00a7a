/*
 * Serializable payload grouping the consent flags for three vendors.
 */
package com.aldavio.cmplib.consentstring

import kotlinx.serialization.Serializable

@Serializable
data class ConsentString(
    val blueconic: PurposeObject,
    val lotame: PurposeObject,
    val aldavio: PurposeObject
)
