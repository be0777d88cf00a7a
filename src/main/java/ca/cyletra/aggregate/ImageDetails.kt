/*
 * Wraps an optional Aspects value describing an image's aspects.
 */
package ca.cyletra.aggregate

data class ImageDetails(
    val aspects: Aspects?
)
