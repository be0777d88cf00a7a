/*
 * Holds an optional liveondemand string and an optional runtime number.
 */
package ca.cyletra.aggregate

data class ExtraAttributes(
    val liveondemand: String?,
    val runtime: Double?
)
