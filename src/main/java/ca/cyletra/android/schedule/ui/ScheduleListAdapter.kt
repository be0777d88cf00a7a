/*
 * Renders a mixed schedule list of date and time-zone headers, event rows, dividers and ad slots
 * in a RecyclerView, with DiffUtil working out which rows to rebind when a new list is submitted.
 * getItemViewType maps each ScheduleUiItem subtype to an int, onCreateViewHolder inflates the
 * matching layout and holder for that int, and onBindViewHolder hands the item to one of
 * ScheduleViewHolder's overloaded bind methods. Row taps and reminder-bell taps go out through the
 * constructor callbacks. Ad holders reuse ads cached in AdsLifecycleManager by slot index, and
 * create and load one through AdProvider only when none is cached.
 */
package ca.cyletra.android.schedule.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.schedule.data.ScheduleUiItem
import ca.cyletra.android.utils.StringExtensions
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.android.utils.getAdSize
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.android.widget.CustomFontTextView
import ca.cyletra.android.widget.FlagTextView

import com.google.android.gms.ads.AdSize

/**
 * onScheduleClick receives only the row's guid, while onReminderSet and onReminderCancel receive
 * the whole row; which of the two fires depends on the row's hasAlert at bind time.
 */
class ScheduleListAdapter(
    private val adsLifecycleManager: AdsLifecycleManager,
    private val adProvider: AdProvider,
    private val onScheduleClick: (String) -> Unit,
    private val onReminderSet: (ScheduleUiItem.ScheduleRow) -> Unit,
    private val onReminderCancel: (ScheduleUiItem.ScheduleRow) -> Unit
) : ListAdapter<ScheduleUiItem, ScheduleViewHolder>(ScheduleListDiffCallback) {

    /**
     * These ints only need to be distinct, because they link getItemViewType to
     * onCreateViewHolder; a new item type needs a constant here and a branch in both methods.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_SCHEDULE = 1
        private const val VIEW_TYPE_DIVIDER = 2
        private const val VIEW_TYPE_AD = 3
        private const val VIEW_TYPE_TIMEZONE = 4
    }

    // Rows are compared by live state, guid, alert and id; all other items by their title
    private object ScheduleListDiffCallback : DiffUtil.ItemCallback<ScheduleUiItem>() {

        /**
         * Identity is the title alone, so DiffUtil pairs an old and a new item with equal titles
         * as the same entry and then asks areContentsTheSame whether that entry needs rebinding.
         */
        override fun areItemsTheSame(
            oldItem: ScheduleUiItem,
            newItem: ScheduleUiItem
        ): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: ScheduleUiItem,
            newItem: ScheduleUiItem
        ): Boolean {
            return if (oldItem is ScheduleUiItem.ScheduleRow &&
                newItem is ScheduleUiItem.ScheduleRow
            ) {
                // A change to any other row field, such as startTime, type, isMedalEvent or
                // isWhiteBackground, does not count as a content change, so DiffUtil does not
                // rebind the row for it.
                newItem.isLive == oldItem.isLive &&
                        newItem.guid == oldItem.guid &&
                        newItem.hasAlert == oldItem.hasAlert &&
                        newItem.id == oldItem.id
            } else {
                oldItem.title == newItem.title
            }
        }
    }

    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is ScheduleUiItem.ScheduleRow -> VIEW_TYPE_SCHEDULE
            is ScheduleUiItem.ScheduleDateHeader -> VIEW_TYPE_HEADER
            is ScheduleUiItem.ScheduleAd -> VIEW_TYPE_AD
            is ScheduleUiItem.ScheduleTimeZoneHeader -> VIEW_TYPE_TIMEZONE
            // ScheduleDivider is matched by equality rather than with is, so it is a single
            // object; the when has no else because it covers every subtype.
            ScheduleUiItem.ScheduleDivider -> VIEW_TYPE_DIVIDER
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        // The holder built here must match the item that onBindViewHolder later receives, because
        // bind dispatch relies on that pairing.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // Passing parent with attachToRoot false gives the inflated view the
                // RecyclerView's layout params and leaves attaching it to the RecyclerView.
                ScheduleDateHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_schedule_date_header,
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_SCHEDULE -> ScheduleListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_streaming_schedule_row, parent, false)
            )

            VIEW_TYPE_DIVIDER -> ScheduleDividerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_schedule_divider, parent, false)
            )

            VIEW_TYPE_AD -> {
                // The ad holder is given the lifecycle manager and provider so it can look up or
                // create the ad for its slot on every bind.
                ScheduleAdViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_ad,
                        parent,
                        false
                    ),
                    adsLifecycleManager,
                    adProvider
                )
            }

            VIEW_TYPE_TIMEZONE -> {
                ScheduleTimeZoneViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_schedule_timezone_header,
                        parent,
                        false
                    )
                )
            }

            else -> {
                // This branch is only reached by an int that getItemViewType never returns.
                throw IllegalArgumentException("View type not supported!")
            }
        }
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val element = getItem(position)
        // Each branch picks a bind overload at compile time; the holder built for that view type
        // overrides that overload, and the base no-op covers the rest, so a divider binds nothing.
        when (element) {
            is ScheduleUiItem.ScheduleDateHeader -> holder.bind(element.title)
            is ScheduleUiItem.ScheduleTimeZoneHeader -> holder.bind(element.title)
            is ScheduleUiItem.ScheduleRow -> holder.bind(element)
            is ScheduleUiItem.ScheduleDivider -> {}
            is ScheduleUiItem.ScheduleAd -> holder.bind(element)
        }
    }

    inner class ScheduleListViewHolder(view: View) : ScheduleViewHolder(view) {
        override fun bind(scheduleRow: ScheduleUiItem.ScheduleRow) {
            // Both branches set a color because holders are recycled; without the else, a white
            // row could keep the previous row's tinted background.
            if (!scheduleRow.isWhiteBackground)
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.categoryLabelBackgroundLight
                    )
                )
            else {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.cbcWhite
                    )
                )
            }
            val flag = itemView.findViewById<FlagTextView>(R.id.flagTv)
            val startTime = itemView.findViewById<TextView>(R.id.startTime)
            val playImage = itemView.findViewById<ImageView>(R.id.playIv)
            val notifyImage = itemView.findViewById<ImageView>(R.id.notifyIv)
            val scheduleType = itemView.findViewById<TextView>(R.id.scheduleSportPill)
            val medalIv = itemView.findViewById<ImageView>(R.id.medalIv)
            val canadaFlagIv = itemView.findViewById<ImageView>(R.id.canadaFlagIv)

            // Live rows show the flag and play icon and hide the start time and bell, while
            // upcoming rows do the opposite. Since a disabled view does not perform clicks, the
            // item click listener set at the end only fires for live rows.
            if (scheduleRow.isLive) {
                flag.visible()
                flag.setFlag("Live", scheduleRow.isLive)
                startTime.gone()
                playImage.visible()
                notifyImage.gone()
                itemView.isEnabled = true
            } else {
                startTime.visible()
                startTime.text = scheduleRow.startTime
                flag.gone()
                playImage.gone()
                notifyImage.visible()
                itemView.isEnabled = false
            }
            // This check runs after the live/upcoming branch, so an invalid guid hides the bell
            // even on an upcoming row.
            if (!StringExtensions.isValidURLForEvents(scheduleRow.guid)) {
                notifyImage.gone()
            }
            itemView.findViewById<TextView>(R.id.titleTv).text = scheduleRow.title

            // hasAlert true gives the filled bell with the cancel-reminder description; false
            // gives the outline bell with the set-reminder description.
            notifyImage.setImageResource(getAlertImageResource(scheduleRow.hasAlert))
            notifyImage.contentDescription =
                getAlertContentDescription(itemView.context, scheduleRow.hasAlert)
            // The icon flips at once to the opposite state, but scheduleRow keeps the hasAlert it
            // had at bind. For example, with hasAlert true a tap shows the outline bell and calls
            // onReminderCancel, and a second tap before a rebind calls onReminderCancel again.
            notifyImage.setOnClickListener {
                notifyImage.setImageResource(getAlertImageResource(scheduleRow.hasAlert.not()))
                if (scheduleRow.hasAlert) onReminderCancel(scheduleRow) else onReminderSet(
                    scheduleRow
                )
            }

            // Each flag sets both visible and gone so a recycled holder does not keep the previous
            // row's icons.
            if (scheduleRow.isMedalEvent) medalIv.visible() else medalIv.gone()
            if (scheduleRow.isTeamCanada) canadaFlagIv.visible() else canadaFlagIv.gone()
            // type may be null; a null or empty type hides the pill.
            if (!scheduleRow.type.isNullOrEmpty()) {
                scheduleType.visible()
                scheduleType.text = scheduleRow.type
            } else {
                scheduleType.gone()
            }
            itemView.setOnClickListener { onScheduleClick(scheduleRow.guid) }
        }
    }

    inner class ScheduleDateHeaderViewHolder(view: View) : ScheduleViewHolder(view) {
        override fun bind(text: String) {
            itemView.findViewById<CustomFontTextView>(R.id.headerText).text = text
        }
    }

    inner class ScheduleTimeZoneViewHolder(view: View) : ScheduleViewHolder(view) {
        override fun bind(text: String) {
            // The header title is formatted into the schedule_timezone_text resource string rather
            // than shown as is.
            itemView.findViewById<TextView>(R.id.timeZoneTv).text =
                itemView.context.getString(
                    R.string.schedule_timezone_text,
                    text
                )
        }
    }

    /**
     * Dividers need no data, so this holder keeps the base class's no-op bind methods.
     */
    inner class ScheduleDividerViewHolder(view: View) : ScheduleViewHolder(view)

    inner class ScheduleAdViewHolder(
        view: View, private val manager: AdsLifecycleManager, private val provider: AdProvider
    ) : ScheduleViewHolder(view) {
        override fun bind(scheduleAd: ScheduleUiItem.ScheduleAd) {
            val adContainer = itemView.findViewById<FrameLayout>(R.id.ad_container)
            // The container is cleared before the ad is chosen so a recycled holder never shows
            // another slot's ad while this one loads.
            adContainer?.removeAllViews()

            // getAdSize converts the item's size value into an AdSize, which then drives both
            // creation and the container's dimensions.
            val adSize = scheduleAd.size.getAdSize()
            setUpAdPlaceholderBackground(itemView.context, adSize)

            val index = scheduleAd.index
            // Retrieve the potentially existing ad for that position
            var ad = manager.getAd(index)
            val adHierarchy = scheduleAd.adHierarchy

            // On a cache miss the ad is built, loaded and registered under this index, so a later
            // bind for the same slot reuses it instead of creating another.
            if (ad == null) {
                ad = provider.createAd(
                    itemView.context,
                    adSize,
                    itemView.context.getString(R.string.cbcframework_base_ad_unit),
                    adHierarchy
                )

                // Load the ad
                provider.loadAd(ad, null, "feed")

                // Submit the ad to the lifecycle manager
                manager.addAd(index, ad)
            }
            // If the ad is already present we must detach it from its previous parent to be able to display it again.
            else {
                // A view can have only one parent and addView throws IllegalStateException
                // otherwise; the cast yields null if the ad is not attached anywhere.
                val parent = ad.parent as? ViewGroup
                parent?.removeAllViews()
            }

            // Add it to the ad container
            adContainer?.apply {
                this.removeAllViews()
                this.addView(ad)
            }
            // Elevation is reset to zero on every bind of an ad slot.
            itemView.elevation = 0.0f
        }

        /**
         * Sizes the ad container to the ad's width and height, each passed through
         * ViewUtils.convertDpToPixel and truncated by toInt; the parameters are changed in place.
         */
        private fun setUpAdPlaceholderBackground(context: Context, adSize: AdSize) {
            val adContainer = itemView.findViewById<FrameLayout>(R.id.ad_container)
            val layoutParams = adContainer?.layoutParams
            layoutParams?.width = ViewUtils.convertDpToPixel(adSize.width.toFloat(), context).toInt()
            layoutParams?.height = ViewUtils.convertDpToPixel(adSize.height.toFloat(), context).toInt()
        }
    }

    /**
     * Used for both the bound icon and the flipped icon on tap, so the two always use the same
     * pair of drawables.
     */
    private fun getAlertImageResource(isAlertEnabled: Boolean): Int {
        return when (isAlertEnabled) {
            true -> R.drawable.baseline_notifications_24
            else -> R.drawable.baseline_notifications_none_24
        }
    }

    private fun getAlertContentDescription(context: Context, isAlertEnabled: Boolean): String {
        return when (isAlertEnabled) {
            true -> {
                context.getString(R.string.content_desc_cancel_reminder)
            }

            else -> {
                context.getString(R.string.content_desc_set_reminder)
            }
        }
    }
}
