/*
 * Loading state of Result; onLoading passes its value, null unless given, to the action.
 */
package ca.cyletra.core

data class Loading<T>(override val value: T? = null) : Result<T>()
