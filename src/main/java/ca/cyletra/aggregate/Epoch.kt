/*
 * Groups four timestamp fields, all non-null and kept as strings.
 */
package ca.cyletra.aggregate

data class Epoch(
    val ontime: String,
    val offtime: String,
    val lastupdate: String,
    val pubdate: String
)
