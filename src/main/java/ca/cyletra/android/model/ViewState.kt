/*
 * Holds optional display text and an image string alongside a ResponseState; every field defaults
 * to null.
 */
package ca.cyletra.android.model

import ca.cyletra.android.data.repository.ResponseState

data class ViewState(
    val state: ResponseState? = null,
    val message: String? = null,
    val image: String? = null,
    val description: String? = null,
)
