/*
 * Builds saved items from aggregate items by copying their fields and attaching the save time from
 * a list of content states that has the same id.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.saved.SavedItem

fun List<AggregateItem>.toSavedItems(contentStates: List<ContentState>): List<SavedItem> {
    return map { item ->
        val savedTimeMs = contentStates.firstOrNull { it.id == item.sourceId }?.timeSaved
        item.run {
            SavedItem(
                sourceId,
                type,
                title,
                sourceId,
                source,
                url,
                embedTypes,
                imageLarge,
                imageSmall,
                flag,
                updatedAt,
                savedTimeMs
            )
        }
    }
}
