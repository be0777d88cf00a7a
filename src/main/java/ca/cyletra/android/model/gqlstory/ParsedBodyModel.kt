/*
 * Holds an optional list of parsed content items, which is null until assigned.
 */
package ca.cyletra.android.model.gqlstory

data class ParsedBodyModel(
    var parsed: List<ParsedContentItem>? = null
)
