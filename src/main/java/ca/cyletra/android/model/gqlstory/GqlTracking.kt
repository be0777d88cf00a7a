/*
 * Holds four subsection levels and a content area, all optional text that defaults to null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlTracking(
    var subSection1: String? = null,
    var subSection2: String? = null,
    var subSection3: String? = null,
    var subSection4: String? = null,
    var contentArea: String? = null
)
