/*
 * An exception with no message or cause, attached as the cause of keyword-parsing failure logs.
 */
package ca.cyletra.android.data.model

class JsonFailToParseException : Exception()
