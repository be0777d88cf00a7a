/*
 * Builds a widget row's subtitle from a last-update string and an optional category name,
 * returning NoSubtitle when neither part would be shown.
 */
package ca.cyletra.android.appwidget

class ItemSubtitleFormatter {
    private val categoryNameAndLastUpdateFormatter = "%s  |  %s"

    fun getSubtitle(
        lastUpdate: String,
        categoryName: String?,
        shouldShowCategoryLabels: Boolean
    ): Subtitle {
        val isCategoryNameNullOrBlank = categoryName.isNullOrBlank()

        if (lastUpdate.isBlank() && (isCategoryNameNullOrBlank || !shouldShowCategoryLabels)) {
            return NoSubtitle
        }

        if (lastUpdate.isNotBlank() && (isCategoryNameNullOrBlank || !shouldShowCategoryLabels)) {
            return TextSubtitle(lastUpdate)
        }

        // At this point the category is present and labels are enabled. So ("", "World") gives
        // "World", and ("5 min ago", "World") gives "World  |  5 min ago".
        val text = if (lastUpdate.isBlank()) {
            if (categoryName.isNullOrBlank() || !shouldShowCategoryLabels) {
                String.format(categoryNameAndLastUpdateFormatter, categoryName, lastUpdate)
            } else {
                categoryName
            }
        } else {
            String.format(categoryNameAndLastUpdateFormatter, categoryName, lastUpdate)
        }

        return TextSubtitle(text)
    }
}
