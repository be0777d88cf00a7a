/*
 * Plugs a live-radio row into a delegating RecyclerView adapter. Metadata items get the
 * item_live_radio layout, whose resource id doubles as the view type, and every holder created
 * here receives the click callback.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.Metadata
import ca.cyletra.android.R
import ca.cyletra.android.ui.AdapterDelegate

class LiveRadioAdapterDelegate(private val primaryButtonClick: () -> Unit) :
    AdapterDelegate<Any> {

    private val layoutRes = R.layout.item_live_radio

    override fun getItemViewType(item: Any): Int? = if (item is Metadata) layoutRes else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> LiveRadioViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false),
                primaryButtonClick
            )
            else -> null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
        when (item) {
            is Metadata -> (holder as? LiveRadioViewHolder)?.bind() != null
            else -> false
        }
}
