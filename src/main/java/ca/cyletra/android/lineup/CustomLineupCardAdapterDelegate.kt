/*
 * Lets the adapter show remote context cards whose type is "Custom" with a custom-header layout.
 * getItemViewType claims such an item by returning the layout id. onCreateViewHolder inflates that
 * layout into a CustomLineupCardViewHolder when it sees the same id. onBindViewHolder binds only
 * when both the item and the holder match. For anything else these methods return null or false.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.ui.AdapterDelegate

class CustomLineupCardAdapterDelegate(
    private val featureName: FeatureName,
    private val primaryButtonClick: (NavDetails?) -> Unit,
    private val dismissClicked: (String) -> Unit
) : AdapterDelegate<Any> {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can compare against it
     * directly.
     */
    private val layoutRes: Int = R.layout.item_layout_custom_header

    override fun getItemViewType(item: Any): Int? =
        when (item) {
            is RemoteAppConfig.ContextCard -> if(item.type == "Custom") layoutRes else null
            else -> null
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == layoutRes) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            viewHolder =
                CustomLineupCardViewHolder(view, featureName, primaryButtonClick, dismissClicked)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean {
        val isHandled: Boolean

        if (item is RemoteAppConfig.ContextCard && holder is CustomLineupCardViewHolder) {
            isHandled = true
            holder.bind(item)
        } else {
            isHandled = false
        }

        return isHandled
    }
}
