/*
 * Bundles a BucketStandalone with its list of LineupItem entries.
 */
package ca.cyletra.android.data.entities

import ca.cyletra.android.data.model.BucketContent
import ca.cyletra.android.lineup.LineupItem

/**
 * Every BucketContent member forwards to bucketStandalone, so these values come from it.
 */
data class Bucket(
    val bucketStandalone: BucketStandalone,
    val lineupItems: List<LineupItem>
    ) : BucketContent by bucketStandalone
