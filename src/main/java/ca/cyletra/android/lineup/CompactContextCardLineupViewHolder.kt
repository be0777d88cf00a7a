/*
 * Adds nothing to ContextCardLineupViewHolder; its own type lets the compact delegate's bind check
 * recognise its holders.
 */
package ca.cyletra.android.lineup

import android.view.View
import ca.cyletra.analytics.FeatureName

class CompactContextCardLineupViewHolder(
    view: View,
    featureName: FeatureName,
    contextCardItemCardBinder: ContextCardItemCardBinder,
) : ContextCardLineupViewHolder(view, featureName, contextCardItemCardBinder)
