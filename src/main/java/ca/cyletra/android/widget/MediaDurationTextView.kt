/*
 * Sets the text, colors, size and visibility of a small label on a media item. The choice depends
 * on the item's stream type, content type, flag and live time. The two short overloads unpack an
 * AggregateItemContent or a LineupItem into the seven-argument setDuration. That method picks one
 * of three cases and then applies text, visibility, colors and size in one block at the end. The
 * label is hidden whenever the chosen text is empty or null.
 */
package ca.cyletra.android.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import ca.cyletra.aggregate.AggregateItemContent
import ca.cyletra.android.R
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.ui.LiveFlagProvider
import ca.cyletra.android.utils.DateUtils
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.android.utils.ViewUtils
import java.util.Locale

class MediaDurationTextView: AppCompatTextView {

    constructor(context: Context): super(context)

    constructor(context: Context, attr: AttributeSet): super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyle: Int): super(context, attr, defStyle)

    /**
     * Aggregate content never uses the smaller square-image text size, because isSquareImage is
     * passed as false.
     */
    fun setDuration(aggregateItemContent: AggregateItemContent, liveFlagProvider: LiveFlagProvider) {
        setDuration(
            aggregateItemContent.mediaStreamType,
            aggregateItemContent.mediaDuration,
            aggregateItemContent.flag,
            aggregateItemContent.onLiveTime,
            liveFlagProvider,
            false,
            aggregateItemContent.type)
    }

    fun setDuration(lineupItem: LineupItem, liveFlagProvider: LiveFlagProvider, isSquareImage: Boolean) {
        setDuration(
            lineupItem.mediaStreamType,
            lineupItem.mediaDuration,
            lineupItem.flag,
            lineupItem.onLiveTime,
            liveFlagProvider,
            isSquareImage,
            lineupItem.type)
    }

    fun setDuration(
        mediaStreamType: String?,
        mediaDuration: Int?,
        flag: String?,
        onLiveTime: Long?,
        liveFlagProvider: LiveFlagProvider,
        isSquareImage: Boolean,
        type: String?
    ) {
        val resources = context?.resources ?: Resources.getSystem()
        // Defaults are empty text, hidden, and white on black. Only the last branch below changes
        // the colors.
        var durationFormatted: String? = ""
        var shouldBeVisible = false
        var bgColor = resources.getColor(R.color.cbcBlack, null)
        var textColor = resources.getColor(R.color.cbcWhite, null)

        when {
            mediaStreamType == "On-Demand" -> {
                // A null, zero or negative duration leaves the label hidden with empty text. A
                // positive value such as 95 is formatted by DateUtils.formatTimeInt.
                if (mediaDuration != null && mediaDuration > 0) {
                    shouldBeVisible = true
                    durationFormatted = DateUtils.formatTimeInt(mediaDuration)
                }
            }

            // A null type compares as false here and falls through to the else branch.
            type.equals("photogallery",ignoreCase = true) -> {
                shouldBeVisible = true
                // The label is always visible in this case, and mediaDuration is shown as a count.
                // For example, 12 gives "1/12".
                durationFormatted = "1/$mediaDuration"
            }
            else -> {
                // Live and flagged items get a highlighted, bold label
                durationFormatted = when {
                    "Live".equals(mediaStreamType, true) && onLiveTime != null -> {
                        // For live items the text comes from the provider's value for onLiveTime,
                        // uppercased. An empty result gives empty text and a hidden label.
                        liveFlagProvider.from(onLiveTime).let {
                            if (!TextUtils.isEmpty(it)) {
                                it.uppercase(Locale.US)
                            } else ""
                        }
                    }

                    // Otherwise the flag is shown, uppercased with Locale.US so the result does
                    // not depend on the device locale. With neither a live time nor a flag, the
                    // text is null and the label stays hidden.
                    flag != null -> flag.uppercase(Locale.US)

                    else -> null
                }
                bgColor = resources.getColor(R.color.cbcNewsYellow, null)
                textColor = resources.getColor(R.color.cbcBlack, null)
                // This keeps the current font family and only makes it bold.
                setTypeface(typeface, Typeface.BOLD)
                shouldBeVisible = !TextUtils.isEmpty(durationFormatted)

            }
        }

        val textSize = when {
            // getDimension already returns pixels, which is why the size is applied with
            // COMPLEX_UNIT_PX below.
            isSquareImage -> resources.getDimension(R.dimen.textSizeSmaller)
            else -> resources.getDimension(R.dimen.textSizeNormal)
        }

        text = durationFormatted
        ViewUtils.setVisibleOrGone(this, shouldBeVisible)
        setBackgroundColor(bgColor)
        setTextColor(textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}
