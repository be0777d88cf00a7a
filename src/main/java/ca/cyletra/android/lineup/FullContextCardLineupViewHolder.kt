/*
 * Subclass with no members of its own that passes the view, feature name and binder straight to
 * ContextCardLineupViewHolder.
 */
package ca.cyletra.android.lineup

import android.view.View
import ca.cyletra.analytics.FeatureName

class FullContextCardLineupViewHolder(
    view: View,
    featureName: FeatureName,
    contextCardItemCardBinder: ContextCardItemCardBinder
) :
    ContextCardLineupViewHolder (view, featureName, contextCardItemCardBinder){
}
