package ca.cyletra.android.data.repository

/**
 * This interface defines the behavior for toggling save/download of content by id.
 */
interface SavedContentToggler {
    /**
     * This function toggles the save/unsave of a content by id, noting whether the content is a
     * downloadable story.
     */
    suspend fun toggle(id: String, isDownloadableStory: Boolean = false): ToggleResult
}
