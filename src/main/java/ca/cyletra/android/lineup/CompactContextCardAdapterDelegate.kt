/*
 * Lets a list adapter show compact context cards. The item_compact_context_card layout id is the
 * view type, and that same id selects inflation in onCreateViewHolder. Binding passes the card to
 * the holder, and each method answers null or false for anything it does not handle.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.AdapterDelegate

class CompactContextCardAdapterDelegate(
    private val contextCardItemCardBinder: ContextCardItemCardBinder,
    private val featureName: FeatureName,
) : AdapterDelegate<Any> {
    private val layoutRes = R.layout.item_compact_context_card

    /**
     * Only a ContextCard whose type is exactly "Compact" gets this delegate's type; any other card
     * or object yields null.
     */
    override fun getItemViewType(item: Any): Int? =
        when (item) {
            is RemoteAppConfig.ContextCard if item.type == "Compact" -> layoutRes
            else -> null
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false, so the RecyclerView attaches the view itself later.
                val view = layoutInflater.inflate(layoutRes, parent, false)

                CompactContextCardLineupViewHolder(view!!, featureName, contextCardItemCardBinder)
            }
            else -> null
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
    ): Boolean =
        when {
            (item is RemoteAppConfig.ContextCard && holder is CompactContextCardLineupViewHolder) -> {
                holder.bind(item)
                true
            }
            else -> false
        }
}
