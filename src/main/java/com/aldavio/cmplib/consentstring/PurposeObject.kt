/*
 * Two consent flags for one vendor, serialized under their property names.
 */
package com.aldavio.cmplib.consentstring

import kotlinx.serialization.Serializable

@Serializable
data class PurposeObject(
    val targetedAds: Boolean,
    val targetedContent: Boolean
)
