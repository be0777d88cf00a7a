/*
 * Mutable holder for one parsed item: optional type, tag and untyped attributes, plus a required
 * list of string-keyed maps.
 */
package ca.cyletra.android.model.gqlstory

data class ParsedContentItem(
    var type: String? = null,
    var tag: String? = null,
    var attribs: Any? = null,
    var content: List<Map<String, Any>>
)
