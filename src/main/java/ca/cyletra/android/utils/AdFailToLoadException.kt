/*
 * Exception with no message, signalling that an ad failed to load.
 */
package ca.cyletra.android.utils

class AdFailToLoadException : Exception()
