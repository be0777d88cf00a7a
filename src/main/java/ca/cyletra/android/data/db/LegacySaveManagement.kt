/*
 * Contract for marking stories as available offline, downloading items by id and reading saved
 * content back; querySavedStories defaults to an empty list of content states.
 */
package ca.cyletra.android.data.db

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.saved.SavedItem

interface LegacySaveManagement {
    fun download(id: String): Boolean
    fun enableStoryOffline(id: String)
    fun disableStoryOffline(id: String)
    fun querySavedStories(contentStates: List<ContentState> = emptyList()) : List<SavedItem>
    fun getSavedLineupDbRowsAsAggregateItems(): List<AggregateItem>
}
