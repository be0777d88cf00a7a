/*
 * Marker type for navigation requests that declares no members of its own.
 */
package ca.cyletra.android.navigation

interface NavDetails
