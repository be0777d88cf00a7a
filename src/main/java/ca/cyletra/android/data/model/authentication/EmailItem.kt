/*
 * Typed email entry held in AccountResponse.Email; both fields may be null.
 */
package ca.cyletra.android.data.model.authentication

data class EmailItem(val Type: String?, val Value: String?)
