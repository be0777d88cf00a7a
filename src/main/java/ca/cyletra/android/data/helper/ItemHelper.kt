/*
 * Adds an extension on ItemHelper that turns the saved-items query into AggregateItem objects,
 * reading each row through AggregateItemContentCursorAdapter.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.ContextualHeadline
import ca.cyletra.aggregate.TypeAttributes
import ca.cyletra.android.aggregate.AggregateItemContentCursorAdapter

/**
 * Maps each saved row to an AggregateItem under the "saved" screen; the cursor is closed by use even if
 * mapping throws, and an empty result gives an empty list.
 */
fun ItemHelper.getSavedLineupDbRowsAsAggregateItems(): List<AggregateItem> =
    querySavedItems().use { results ->
        val entries = mutableListOf<AggregateItem>()
        // moveToNext starts before the first row, so each row is visited once and the loop stops
        // after the last.
        while (results.moveToNext()) {
            // run makes the adapter's properties, such as id, title and url, the receiver for the
            // constructor arguments below.
            AggregateItemContentCursorAdapter(results).run {
                // The subscreen name reuses sourceId, and a null url becomes an empty string. The
                // unnamed trailing TypeAttributes arguments are filled by position with nulls and
                // empty lists.
                entries += AggregateItem(
                    screenName = "saved",
                    subscreenName = sourceId,
                    id = id,
                    type = type,
                    source = source,
                    sourceId = sourceId,
                    title = title,
                    description = description,
                    updatedAt = updatedAt,
                    publishedAt = publishedAt,
                    embedTypes = embedTypes,
                    typeAttributes = TypeAttributes(
                        url = url ?: "",
                        flag = flag,
                        imageLarge = imageLarge,
                        imageSmall = imageSmall,
                        mediaDuration = mediaDuration,
                        mediaStreamType = mediaStreamType,
                        null,
                        emptyList<Category>(),
                        emptyList<ContextualHeadline>(),
                        null,
                        null,
                    ),
                )
            }
        }
        // Items keep the cursor's row order.
        entries
    }
