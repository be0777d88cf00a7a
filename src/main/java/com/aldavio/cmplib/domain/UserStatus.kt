/*
 * Holds boolean flags per purpose id and per vendor id, plus an optional regulation.
 */
package com.aldavio.cmplib.domain

data class UserStatus(
    val purposes: Map<String, Boolean>,
    val vendors: Map<String, Boolean>,
    val regulation:Regulation?
)
