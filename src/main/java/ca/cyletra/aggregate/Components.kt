/*
 * Moshi model of an item's layout: optional main content and visual, plus three Component lists.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Components(
    val mainContent: AggregateItem?,
    val mainVisual: AggregateContent?,
    val primary: List<Component>,
    val secondary: List<Component>,
    val tertiary: List<Component>
)
