/*
 * An unchecked exception with no message or cause.
 */
package ca.cyletra.android.ui

class MissingDatawrapperEmbedcodeException : RuntimeException()
