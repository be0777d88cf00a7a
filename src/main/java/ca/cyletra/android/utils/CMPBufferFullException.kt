/*
 * Exception with no message or cause, signalling that the CMP buffer is full.
 */
package ca.cyletra.android.utils

class CMPBufferFullException : Exception()
