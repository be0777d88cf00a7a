/*
 * Groups optional tag and concept lists; both default to null rather than empty lists.
 */
package ca.cyletra.android.model

data class Keywords(
    val tags: List<Tags>? = null,
    val concepts: List<Concepts>? = null
)
