/*
 * Immutable wrapper that holds exactly one StoryContentItem and adds no other data.
 */
package ca.cyletra.android.model.gqlstory

data class StoryBaseContent(
    val contentItem: StoryContentItem
)
