/*
 * Holds four nullable app detail strings, each defaulting to null.
 */
package ca.cyletra.android.data.model

data class App(
    val name: String? = null,
    val version: String? = null,
    val build: String? = null,
    val pillar: String? = null,
)
