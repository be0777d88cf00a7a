/*
 * Turns offline-story rows into one SavedItem per story. Every row is copied into ContentValues,
 * rows whose "offline" column is 1 are kept, and those rows are grouped by "data1". Within a
 * group, the first non-null values give the id, mime type, share title and link. Rows tagged in
 * "data2" add the headline, last-update time and lead media. A ContentState with the same id
 * supplies the saved time.
 */
package ca.cyletra.android.data.helper

import android.content.ContentValues
import android.database.DatabaseUtils
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.saved.SavedItem
import ca.cyletra.core.extensions.firstNotNull

/***
 * Fetches SavedStories
 * **/
fun StoryHelper.querySavedStories(
    contentStates: List<ContentState> = emptyList(),
): List<SavedItem> {
    // The cursor is closed by use once every row has been copied, so the later filtering works
    // only on the copies.
    val storyLst = queryOfflineStories().use {
        val lst:ArrayList<ContentValues> = arrayListOf()
        while (it.moveToNext()) {
            val cv = ContentValues()
            DatabaseUtils.cursorRowToContentValues(it, cv)
            lst.add(cv)
        }
        lst
    }


    val offlineStories = storyLst.filter {
        Integer.parseInt(it.getAsString("offline")) == 1
    }
    val storiesMap = offlineStories.groupBy { it.getAsString("data1") }
    return storiesMap.map {
        val stories = it.value
        val id = stories.firstNotNull { it.getAsString("data1") }
        val mimeType = stories.firstNotNull { it.getAsString("mimetype") }
        // A non-blank "headline" row overrides the share title.
        val title = stories
            .firstNotNull { it.getAsString("sh_title") }
            .let { shareTitle ->
                stories.firstOrNull { it.getAsString("data2") == "headline" }
                    ?.getAsString("data3")
                    ?.takeUnless { headline -> headline.isBlank() }
                    ?: shareTitle
            }
        val link = stories.firstNotNull { it.getAsString("sh_url") }
        val story = stories.firstOrNull { it.getAsString("data2") == "lastupdate" }
        // A missing or non-numeric "lastupdate" row gives a date of 0.
        val date = story?.getAsString("data3")?.toLongOrNull() ?: 0L
        val media = stories.firstOrNull { it.getAsString("data2") == "leadmedia" }
        val imgAlt = media?.getAsString("data11") ?: ""
        val imgSrc = media?.getAsString("data3") ?: ""

        // With no matching state, timeSaved is passed as null.
        val itemState = contentStates.firstOrNull { state -> state.id == id }
        SavedItem(
            id,
            mimeType,
            title,
            id,
            "Polopoly",
            link,
            null,
            imgSrc,
            null,
            imgAlt,
            date,
            itemState?.timeSaved,
        )
    }
}
