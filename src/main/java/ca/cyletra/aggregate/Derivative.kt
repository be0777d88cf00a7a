/*
 * Holds one image variant's width, height and file URL.
 */
package ca.cyletra.aggregate

data class Derivative(
    val w: Int,
    val h: Int,
    val fileurl: String
)
