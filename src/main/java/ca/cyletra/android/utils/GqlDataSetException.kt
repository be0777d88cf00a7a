/*
 * Declares an exception type with no message or cause of its own.
 */
package ca.cyletra.android.utils

class GqlDataSetException: Exception()
