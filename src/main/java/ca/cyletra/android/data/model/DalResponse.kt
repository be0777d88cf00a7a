/*
 * Holds a response's error message, which may be null.
 */
package ca.cyletra.android.data.model

data class DalResponse(
    val error: String?
)
