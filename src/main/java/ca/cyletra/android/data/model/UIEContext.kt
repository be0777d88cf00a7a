/*
 * Context object with one string field whose default is a fixed URL.
 */
package ca.cyletra.android.data.model

data class UIEContext(
    val cbc: String = "http://terms.example/"
)
