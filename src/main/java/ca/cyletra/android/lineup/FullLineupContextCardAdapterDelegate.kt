/*
 * Adapter delegate for full-size context cards in a lineup. It claims those items by returning its
 * layout id as their view type. It inflates that layout into a FullContextCardLineupViewHolder
 * that carries the feature name and card binder, and it binds claimed cards into those holders.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.ui.AdapterDelegate

class FullLineupContextCardAdapterDelegate(
    private val featureName: FeatureName,
    private val contextCardItemCardBinder: ContextCardItemCardBinder,
) : AdapterDelegate<Any> {
    /**
     * The layout resource id also serves as the view type, so getItemViewType and
     * onCreateViewHolder agree on one value.
     */
    private val layoutRes = R.layout.item_full_lineup_context_card

    /**
     * Only context cards whose type is exactly "Full" are claimed; any other item returns null so
     * another delegate can claim it.
     */
    override fun getItemViewType(item: Any): Int? =
        when (item) {
            is RemoteAppConfig.ContextCard if item.type == "Full" -> layoutRes
            else -> null
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> {
                val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                FullContextCardLineupViewHolder(view, featureName, contextCardItemCardBinder)
            }
            else -> null
        }

    /**
     * Binds only a context card into a FullContextCardLineupViewHolder. Any other pair is left
     * untouched and reported as not handled by returning false.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
    ): Boolean =
        when {
            (item is RemoteAppConfig.ContextCard && holder is FullContextCardLineupViewHolder) -> {
                holder.bind(item)
                true
            }
            else -> false
        }
}
