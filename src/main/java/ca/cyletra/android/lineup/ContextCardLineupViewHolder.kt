/*
 * Holds one RecyclerView item view and binds a context card into it by handing the view and its
 * fixed feature name to the shared ContextCardItemCardBinder.
 */
package ca.cyletra.android.lineup

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard

open class ContextCardLineupViewHolder(
  view: View,
  private val featureName: FeatureName,
  private val contextCardItemCardBinder: ContextCardItemCardBinder
) : RecyclerView.ViewHolder(view) {

  fun bind(contextCard: ContextCard) {
    contextCardItemCardBinder.bind(contextCard, itemView, featureName)
  }
}
