/*
 * Holds one content node: optional type, tag and attribute map, plus required content of any type.
 */
package ca.cyletra.android.model.gqlstory

data class ActualContent(
    var type: String? = null,
    var tag: String? = null,
    var attribs: Map<String, Any>? = null,
    var content: Any
)
