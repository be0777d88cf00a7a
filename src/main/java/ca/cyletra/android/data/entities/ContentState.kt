/*
 * Records whether one content item, keyed by id, is saved.
 */
package ca.cyletra.android.data.entities

/**
 * timeSaved is nullable, and nothing here ties it to isSaved.
 */
data class ContentState(
    val id: String,
    val isSaved: Boolean,
    val timeSaved: Long?
)
