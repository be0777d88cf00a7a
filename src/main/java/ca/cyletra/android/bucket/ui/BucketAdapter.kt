/*
 * Turns a list of Bucket rows into RecyclerView rows, with one view type per bucket style.
 * getItemViewType works out each bucket's effective style and returns its id. RecyclerView passes
 * that id to onCreateViewHolder, which maps it back with fromId to a layout and a view-holder
 * factory, then inflates the layout and builds the holder. onBindViewHolder can adjust the top
 * margin when a background is shown, then hands the bucket to the holder. Every Gracenote, Idalgo
 * and web-view holder this adapter creates gets the same sparse-array instances from the
 * constructor.
 */
package ca.cyletra.android.bucket.ui

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.bucket.ui.viewholders.AdViewHolder
import ca.cyletra.android.bucket.ui.viewholders.BaseViewHolder
import ca.cyletra.android.bucket.ui.viewholders.ContextCardBucketViewHolder
import ca.cyletra.android.bucket.ui.viewholders.CustomBucketViewHolder
import ca.cyletra.android.bucket.ui.viewholders.FiveCardViewHolder
import ca.cyletra.android.bucket.ui.viewholders.FourCardViewHolder
import ca.cyletra.android.bucket.ui.viewholders.GracenoteViewHolder
import ca.cyletra.android.bucket.ui.viewholders.HeaderViewHolder
import ca.cyletra.android.bucket.ui.viewholders.IdalgoWebViewViewHolder
import ca.cyletra.android.bucket.ui.viewholders.NewsletterViewHolder
import ca.cyletra.android.bucket.ui.viewholders.UnconfiguredPromptViewHolder
import ca.cyletra.android.bucket.ui.viewholders.WebViewViewHolder
import ca.cyletra.android.bucket.ui.viewholders.sidescroller.SideScrollerViewHolder
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.ContextCardItemCardBinder
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.model.Header
import ca.cyletra.android.ui.BucketStyle.AD
import ca.cyletra.android.ui.BucketStyle.CONFIGURABLE
import ca.cyletra.android.ui.BucketStyle.CONTEXT_CARD
import ca.cyletra.android.ui.BucketStyle.CUSTOM_LAYOUT
import ca.cyletra.android.ui.BucketStyle.Companion.fromId
import ca.cyletra.android.ui.BucketStyle.FIVE_CARD
import ca.cyletra.android.ui.BucketStyle.FOUR_CARD_GRID
import ca.cyletra.android.ui.BucketStyle.FOUR_CARD_LIST
import ca.cyletra.android.ui.BucketStyle.GRACENOTE
import ca.cyletra.android.ui.BucketStyle.HEADER
import ca.cyletra.android.ui.BucketStyle.IDALGO_WEBVIEW
import ca.cyletra.android.ui.BucketStyle.NEWSLETTER
import ca.cyletra.android.ui.BucketStyle.SIDE_SCROLLER
import ca.cyletra.android.ui.BucketStyle.UNCONFIGURED_PROMPT
import ca.cyletra.android.ui.BucketStyle.WEBVIEW_LAYOUT
import ca.cyletra.android.ui.WebViewFragment
import org.koin.core.component.KoinComponent

/**
 * ListAdapter diffs each submitted list with BucketDiffCallback. KoinComponent supplies getKoin(),
 * which is called only when an AD holder is created.
 */
class BucketAdapter(
    private val bucketCallbacks: BucketCallbacks,
    private val cardBinder: LineupItemCardBinder,
    private val contextCardItemCardBinder: ContextCardItemCardBinder,
    private val featureName: FeatureName,
    private val manager: AdsLifecycleManager,
    private val widgetContainer: SparseArray<WebView> = SparseArray(),
    private val itemTouchListener: RecyclerView.OnItemTouchListener,
    private val itemId: Int?,
    private val header: Header?,
    private val widgetHeaders: SparseArray<View> = SparseArray(),
    private val viewContainers: SparseArray<WebViewFragment> = SparseArray(),
    private val fragmentContainers: SparseArray<FragmentContainerView> = SparseArray(),
    private val newsletterItemBinder: NewsletterItemBinder,
    private val showBackground: Boolean = false,
    private val obsLineupSlugs: List<String>? = null,
) : ListAdapter<Bucket, BaseViewHolder>(BucketDiffCallback), KoinComponent {

    override fun getItemViewType(position: Int): Int {
        val configuration = getItem(position).configuration

        // CONFIGURABLE is never used as a view type itself. isConfigured true picks
        // configuredBucketStyle, false picks unconfiguredBucketStyle, and null throws
        // IllegalStateException through error(). The picked field must be non-null, or the !!
        // throws NullPointerException. For example, a CONFIGURABLE bucket with isConfigured false
        // and unconfiguredBucketStyle UNCONFIGURED_PROMPT gets the prompt layout.
        val bucketStyle = if (configuration.bucketStyle == CONFIGURABLE) {
            when (configuration.isConfigured) {
                null -> error("Required value was null.")
                true -> configuration.configuredBucketStyle!!
                false -> configuration.unconfiguredBucketStyle!!
            }
        } else {
            configuration.bucketStyle
        }

        // This id comes back as viewType in onCreateViewHolder, so it must round-trip through
        // fromId. Buckets whose resolved styles match share a pool of recycled holders.
        return bucketStyle.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val bucketStyle = fromId(viewType)

        // Each branch pairs a layout resource with a factory lambda, so the view is inflated once,
        // below, after the style is known. Any style with no branch, CONFIGURABLE included, falls
        // to the else and throws RuntimeException.
        val (layoutId, creator) = when (bucketStyle) {
            // Uses the same empty-header layout as CUSTOM_LAYOUT but binds items with the
            // context-card binder.
            CONTEXT_CARD -> R.layout.item_layout_empty_header to { view: View ->
                ContextCardBucketViewHolder(
                    view,
                    bucketCallbacks,
                    featureName,
                    contextCardItemCardBinder
                )
            }

            // The grid and list styles differ only in layout resource; both build a
            // FourCardViewHolder with the same arguments.
            FOUR_CARD_GRID -> R.layout.item_bucket_four_card to { view: View ->
                FourCardViewHolder(
                    view,
                    bucketCallbacks,
                    cardBinder,
                    itemTouchListener
                )
            }

            FOUR_CARD_LIST -> R.layout.item_bucket_four_card_list to { view: View ->
                FourCardViewHolder(
                    view,
                    bucketCallbacks,
                    cardBinder,
                    itemTouchListener
                )
            }
            FIVE_CARD -> R.layout.item_bucket_five_card to { view: View ->
                FiveCardViewHolder(
                    view,
                    bucketCallbacks,
                    cardBinder
                )
            }
            SIDE_SCROLLER -> R.layout.item_bucket_side_scroller to { view: View ->
                SideScrollerViewHolder(
                    view,
                    bucketCallbacks,
                    cardBinder,
                    itemTouchListener,
                    header
                )
            }

            // A fresh AdProvider lookup from Koin happens for each ad holder created, not once per
            // adapter.
            AD -> R.layout.item_lineup_ad to { view: View ->
                AdViewHolder(
                    view,
                    bucketCallbacks,
                    manager,
                    getKoin().get<AdProvider>(),
                    header
                )
            }

            // Gets the same widgetContainer and widgetHeaders instances that the IDALGO_WEBVIEW
            // branch passes on.
            GRACENOTE -> R.layout.item_bucket_gracenote to { view: View ->
                GracenoteViewHolder(
                    view,
                    bucketCallbacks,
                    widgetContainer,
                    itemId,
                    header,
                    widgetHeaders,
                    obsLineupSlugs
                )
            }

            HEADER -> R.layout.item_bucket_header to { view: View ->
                HeaderViewHolder(
                    view,
                    bucketCallbacks
                )
            }
            CUSTOM_LAYOUT -> R.layout.item_layout_empty_header to { view: View ->
                CustomBucketViewHolder(
                    view,
                    bucketCallbacks
                )
            }
            NEWSLETTER -> R.layout.item_bucket_newsletter to { view: View ->
                NewsletterViewHolder(
                    view,
                    bucketCallbacks,
                    newsletterItemBinder
                )
            }
            UNCONFIGURED_PROMPT -> R.layout.item_bucket_unconfigured_prompt to { view: View ->
                UnconfiguredPromptViewHolder(
                    view,
                    bucketCallbacks
                )
            }

            // Every web-view holder shares the adapter's viewContainers and fragmentContainers
            // arrays.
            WEBVIEW_LAYOUT -> R.layout.item_bucket_webview to { view: View ->
                WebViewViewHolder(
                    view,
                    bucketCallbacks,
                    viewContainers,
                    fragmentContainers
                )
            }

            IDALGO_WEBVIEW -> R.layout.item_bucket_idalgo_webview to { view: View ->
                IdalgoWebViewViewHolder(
                    view,
                    bucketCallbacks,
                    widgetContainer,
                    widgetHeaders,
                    header
                )
            }
            else -> throw RuntimeException("Unknown BucketStyle: $bucketStyle")
        }

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the root's layout params are created.
        val bucketView = LayoutInflater.from(parent.context).inflate(
            layoutId,
            parent,
            false
        )

        // Runs the lambda chosen above on the inflated view.
        return creator(bucketView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The margin is set before bind, so bind sees the final layout params.
        if (showBackground)
            addSpacingForBackground(holder, position)

        val bucket = getItem(position)
        holder.bind(bucket)
    }

    private fun addSpacingForBackground(holder: BaseViewHolder, position: Int) {
        val gap = holder.itemView.resources.getDimensionPixelSize(R.dimen.multilayout_background_gap)
        // The cast throws ClassCastException unless the parent created MarginLayoutParams for this
        // row.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams

        // Both branches write the top margin because holders are recycled. Without the else, a
        // holder first shown at position 0 would keep its gap after moving down the list. For
        // example, with a 16px gap, position 0 gets a top margin of 16 and position 5 gets 0; the
        // left, right and bottom margins stay as they were.
        if (position == 0)
            params.setMargins(params.leftMargin, gap, params.rightMargin, params.bottomMargin)
        else
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)

        // Reassigning the params, even the same object, makes the view request a new layout so the
        // margin change takes effect.
        holder.itemView.layoutParams = params
    }
}
