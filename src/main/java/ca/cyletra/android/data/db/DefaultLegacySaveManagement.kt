/*
 * Implements LegacySaveManagement by forwarding each call to one of three helpers and keeping no
 * state of its own. download goes to an extension on PolopolyHelper. The offline toggles and the
 * saved-story query go to StoryHelper. Saved lineup rows come from an extension on ItemHelper.
 * Results and exceptions are passed back to the caller unchanged.
 */
package ca.cyletra.android.data.db

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.data.helper.ItemHelper
import ca.cyletra.android.data.helper.PolopolyHelper
import ca.cyletra.android.data.helper.StoryHelper
import ca.cyletra.android.data.helper.download
import ca.cyletra.android.data.helper.getSavedLineupDbRowsAsAggregateItems
import ca.cyletra.android.data.helper.querySavedStories
import ca.cyletra.android.saved.SavedItem

class DefaultLegacySaveManagement constructor(
    private val polopolyHelper: PolopolyHelper,
    private val storyHelper: StoryHelper,
    private val itemHelper: ItemHelper): LegacySaveManagement  {
    override fun download(id: String): Boolean {
        return polopolyHelper.download(id)
    }

    /**
     * Both toggles share updateOfflineState and differ only in the flag they pass.
     */
    override fun enableStoryOffline(id: String) {
        storyHelper.updateOfflineState(id, true)
    }

    override fun disableStoryOffline(id: String) {
        storyHelper.updateOfflineState(id, false)
    }

    override fun querySavedStories(contentStates: List<ContentState>): List<SavedItem> {
        return storyHelper.querySavedStories(contentStates)
    }

    override fun getSavedLineupDbRowsAsAggregateItems(): List<AggregateItem> {
        return itemHelper.getSavedLineupDbRowsAsAggregateItems()
    }

}
