/*
 * A category has a curated feed when either its lineup slug or its lineup id is non-blank.
 */
package ca.cyletra.aggregate

fun Category.hasCuratedFeed(): Boolean =
    !metadata.orderLineupSlug.isNullOrBlank() || !metadata.orderLineupId.isNullOrBlank()
