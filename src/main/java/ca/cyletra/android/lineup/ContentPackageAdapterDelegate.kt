/*
 * Lets a list adapter show lineup items whose aggregate item type is "contentpackage", using the
 * item_content_package layout id as their view type. That id makes onCreateViewHolder build a
 * ContentPackageView through the factory and wrap it in a ContentPackageViewHolder, and binding
 * hands the LineupItem to that holder. The delegator, feature name, navigation handler and
 * nullable aggregate request are passed to every view the factory creates.
 */
package ca.cyletra.android.lineup

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.contentpackage.ContentPackageDelegator
import ca.cyletra.android.contentpackage.ContentPackageView
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.ui.AdapterDelegate

class ContentPackageAdapterDelegate(
    private val delegator: ContentPackageDelegator,
    private val featureName: FeatureName,
    private val factory: ContentPackageView.Factory,
    private val navDetailsHandler: NavDetailsHandler,
    private val aggregateRequest: AggregateRequest?,
) : AdapterDelegate<Any> {
    private val layoutRes = R.layout.item_content_package

    override fun getItemViewType(item: Any): Int? =
        when (item) {
            is LineupItem if item.aggregateItem.type == "contentpackage" -> layoutRes
            else -> null
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> {
                // Here the layout id only serves as the view type, and the view comes from the
                // factory; a null result throws a NullPointerException.
                ContentPackageViewHolder(
                    factory.create(
                        parent.context,
                        delegator,
                        featureName,
                        navDetailsHandler,
                        aggregateRequest,
                    )!!,
                )
            }
            else -> null
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
    ): Boolean {
        return if (item is LineupItem && holder is ContentPackageViewHolder) {
            holder.bind(item)
            true
        } else {
            false
        }
    }
}
