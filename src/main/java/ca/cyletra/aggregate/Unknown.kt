package ca.cyletra.aggregate

/**
 * Component of a type this app does not know; picked by ComponentAdapterFactory for any "type"
 * value it has no mapping for.
 */
data class Unknown(override val type: String) : Component()
