package ca.cyletra.android.bucket.ui

import androidx.recyclerview.widget.DiffUtil
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.ui.BucketStyle

/**
 * Buckets count as the same item when both screen name and position match, so a bucket moved to
 * another position is treated as a different item.
 */
object BucketDiffCallback : DiffUtil.ItemCallback<Bucket>() {
    override fun areItemsTheSame(
        oldItem: Bucket,
        newItem: Bucket
    ) = oldItem.screenName == newItem.screenName &&
        oldItem.position == newItem.position

    override fun areContentsTheSame(
        oldItem: Bucket,
        newItem: Bucket
    ): Boolean {
        // Newsletter rows are always rebound: a repeated subscription answer equals the one shown,
        // and only a rebind enables the subscribe button again after the same failure twice.
        return oldItem.configuration.bucketStyle != BucketStyle.NEWSLETTER &&
                oldItem.bucketStandalone == newItem.bucketStandalone &&
                areLineupItemsEqualExcludingLocalId(oldItem.lineupItems, newItem.lineupItems) &&
                oldItem.configuration.updatedViewState == newItem.configuration.updatedViewState
    }

    private fun areLineupItemsEqualExcludingLocalId(
        oldLineupItems: List<LineupItem>,
        newLineupItems: List<LineupItem>
    ): Boolean {
        // Both lists get this same localId before comparing, so items differing only in localId
        // compare equal; any other field difference still makes the lists unequal.
        val ignoredLocalId = -1

        // Update aggregateItem to exclude localId for both lists
        val oldNormalizedLineupItems = oldLineupItems.map { lineupItem ->
            lineupItem.copy(aggregateItem = lineupItem.aggregateItem.copy(localId = ignoredLocalId))
        }
        // Copies are compared, so the caller's items keep their real localId.
        val newNormalizedLineupItems = newLineupItems.map { lineupItem ->
            lineupItem.copy(aggregateItem = lineupItem.aggregateItem.copy(localId = ignoredLocalId))
        }

        // Compare normalized lists excluding localId
        return oldNormalizedLineupItems == newNormalizedLineupItems
    }
}
