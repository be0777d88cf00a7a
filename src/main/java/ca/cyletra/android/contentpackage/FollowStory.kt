/*
 * Declares checking and toggling whether a story is followed by source id, prompting to enable
 * alerts, and a factory that takes a NavDetailsHandler.
 */
package ca.cyletra.android.contentpackage

import android.view.View

import ca.cyletra.android.navigation.NavDetailsHandler

interface FollowStory {
    fun isFollowingStory(sourceId: String): Boolean
    fun toggleFollowStory(sourceId: String): Boolean
    fun promptEnableAlerts(view: View)

    interface Factory {
        fun create(navDetailsHandler: NavDetailsHandler): FollowStory
    }
}
