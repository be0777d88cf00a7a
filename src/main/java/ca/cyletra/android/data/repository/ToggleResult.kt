/*
 * Lists the outcomes of toggling saved content: saved, unsaved, or failed to download.
 */
package ca.cyletra.android.data.repository

enum class ToggleResult{
    SAVED, UNSAVED, FAILED_TO_DOWNLOAD
}
