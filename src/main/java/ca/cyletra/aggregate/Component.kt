/*
 * Sealed base for typed content blocks, each exposing its JSON type string.
 */
package ca.cyletra.aggregate

sealed class Component {
    abstract val type: String
}
