/*
 * Declares a package-level compile-time constant named TAG, usable as a log tag.
 */
package ca.cyletra.android.appwidget

const val TAG = "CbcWidget"
