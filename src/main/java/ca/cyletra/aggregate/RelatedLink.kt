/*
 * Component subtype pairing a type and headline with an optional embedded content item.
 */
package ca.cyletra.aggregate

data class RelatedLink(override val type: String, val localheadline: String, val item: EmbeddedPolopolyContent?) : Component()
