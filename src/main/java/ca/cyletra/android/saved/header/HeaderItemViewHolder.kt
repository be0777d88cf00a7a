/*
 * Fills a saved-list header row from a HeaderItem's string resources. The header text is formatted
 * with the saved-article count. When that count is above zero, the subheader is plain text.
 * Otherwise the subheader gets a themed drawable drawn over the part of its text that matches the
 * formatter string. In that case its content description is also built from the subheader, using a
 * separate insert string as the format argument.
 */
package ca.cyletra.android.saved.header

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.saved.HeaderItem
import ca.cyletra.android.utils.getThemedResource

class HeaderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: HeaderItem) {
        itemView.findViewById<TextView>(R.id.header).text = string(item.header, item.headerNumSavedArticles)
        if(item.headerNumSavedArticles > 0) {
            itemView.findViewById<TextView>(R.id.subheader).text = string(item.subheader)
        } else {
            val subheaderSpan = insertDrawableIntoSubheaderText(item)

            itemView.findViewById<TextView>(R.id.subheader)
                .setText(subheaderSpan, TextView.BufferType.SPANNABLE)
            itemView.findViewById<TextView>(R.id.subheader)
                .contentDescription = string(
                item.subheader, string(item.subheaderContentDescriptionInsert)
            )
        }
    }

    private fun insertDrawableIntoSubheaderText(item: HeaderItem): Spanned {
        val subheader = string(item.subheader)
        val insert = string(item.subheaderFormatter)

        val spanStart = subheader.indexOf(insert)
        val themeDrawable =
            itemView.context.getThemedResource(item.subheaderAttribute)

        val subheaderSpan = SpannableStringBuilder(subheader)
        // The image span covers the characters from spanStart up to spanStart plus the insert
        // length; for example, a formatter found at index 10 with length 3 covers indices 10 to
        // 12.
        subheaderSpan.setSpan(
            ImageSpan(itemView.context, themeDrawable),
            spanStart,
            spanStart + insert.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return subheaderSpan
    }

    @Suppress("SpreadOperator")
    private fun string(@StringRes resId: Int, vararg formatArgs: Any) =
        if (formatArgs.isEmpty()) itemView.context.getString(resId)
        else itemView.context.getString(resId, *formatArgs)
}
