/*
 * Pairs optional tracking and advertising details for a section, both null by default.
 */
package ca.cyletra.android.model.gqlstory

data class GqlSection(
    var tracking: GqlTracking? = null,
    var advertising: GqlSectionAdvertising? = null
)
