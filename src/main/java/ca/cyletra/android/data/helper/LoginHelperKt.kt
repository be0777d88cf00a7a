/*
 * Formats an exception as a log string prefixed with the given label.
 */
@file:JvmName("LoginHelperKt")

package ca.cyletra.android.data.helper

fun Exception.addMessage(log: String) = "Exception - $log: ${this.message}"
