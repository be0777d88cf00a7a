/*
 * Opens StoryActivity for ContextCardNavDetails whose argument type is "Story", and returns false
 * for any other details or type so the action stays unhandled.
 */
package ca.cyletra.android.bucket.navigation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.ui.StoryActivity

class StoryContextCardNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        val details = navAction.navDetails
        return if (details is ContextCardNavDetails) {
            // The comparison is exact and case-sensitive.
            if (details.arguments.type == "Story") {
                // The bundle goes into the intent extras: a story URI built from the story id, the
                // same id as the swipe starting position, the swipe flag and the feature name.
                val fragmentArgs = Bundle()
                val uri = StoryContract.Story.buildStoryUri(details.arguments.storyId)
                fragmentArgs.putString("key_data_uri", uri.toString())
                fragmentArgs.putString("SWIPE_STARTING_POSITION", details.arguments.storyId)
                fragmentArgs.putBoolean("IS_SWIPE_VIEW", true)
                // The cast throws ClassCastException when the feature name is not Parcelable.
                fragmentArgs.putParcelable("feature_name", details.featureName as Parcelable)

                val intent = Intent(navAction.context, StoryActivity::class.java).putExtras(fragmentArgs)
                // The activity starts from the action's context before true is returned.
                navAction.context.startActivity(intent)
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
