/*
 * Holds a single nullable IsPosted flag, so null stays distinct from false.
 */
package ca.cyletra.android.data.model.authentication

data class InvalidateResponse(
    val IsPosted: Boolean?
)
