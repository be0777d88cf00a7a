/*
 * Data class grouping nullable lineup id and slug with tracking and ad hierarchy.
 */
package ca.cyletra.aggregate

data class Metadata(
        val orderLineupId: String?,
        val orderLineupSlug: String?,
        val tracking: Tracking,
        val adHierarchy: String
)
