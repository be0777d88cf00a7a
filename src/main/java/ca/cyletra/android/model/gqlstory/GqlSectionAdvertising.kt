/*
 * Holds five optional advertising text values, site through category, and each one defaults to
 * null.
 */
package ca.cyletra.android.model.gqlstory

data class GqlSectionAdvertising(
    var site: String? = null,
    var zone: String? = null,
    var contentCategory: String? = null,
    var section: String? = null,
    var category: String? = null
)
