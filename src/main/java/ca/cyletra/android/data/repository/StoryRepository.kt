/*
 * Declares a lookup of a story's tag and concept lists by source id, where either list may be
 * null.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.Content
import java.util.ArrayList
import kotlin.Pair

interface StoryRepository {
    suspend fun fetchStoryKeywords(sourceId: String): Pair<ArrayList<Content.Tags>?, ArrayList<Content.Concepts>?>
}
