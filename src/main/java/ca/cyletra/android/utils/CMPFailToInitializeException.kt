/*
 * Exception with no message or cause, signalling that the CMP failed to initialize.
 */
package ca.cyletra.android.utils

class CMPFailToInitializeException : Exception()
