/*
 * Sealed base type shared by header and checkable category rows.
 */
package ca.cyletra.android.sports.managemyfeed

sealed class Item
