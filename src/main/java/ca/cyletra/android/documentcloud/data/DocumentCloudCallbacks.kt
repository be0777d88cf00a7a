package ca.cyletra.android.documentcloud.data

/**
 *
 *
 * Callbacks interface that all classes must implement to handle the results of
 * documentcloud API requests
 */

interface DocumentCloudCallbacks {
    /**
     * Takes the story and document ids so the result can be stored against the right story row.
     */
    fun getDocumentCloud(storyId: String, documentId: String)
}
