package ca.cyletra.android.saved

import androidx.annotation.AttrRes
import androidx.annotation.StringRes

/**
 * Header row of the saved list. [header] is formatted with [headerNumSavedArticles]; with no saved
 * articles, the text of [subheaderFormatter] inside [subheader] is replaced by the drawable of the
 * theme attribute [subheaderAttribute], and [subheaderContentDescriptionInsert] is spoken instead.
 */
data class HeaderItem(
    @StringRes val header: Int,
    val headerNumSavedArticles: Int,
    @StringRes val subheader: Int,
    @StringRes val subheaderFormatter: Int,
    @StringRes val subheaderContentDescriptionInsert: Int,
    @AttrRes val subheaderAttribute: Int,
) : Item()
