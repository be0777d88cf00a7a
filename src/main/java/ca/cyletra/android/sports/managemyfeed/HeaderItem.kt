/*
 * Singleton Item that the adapter renders with the header layout.
 */
package ca.cyletra.android.sports.managemyfeed

object HeaderItem : Item()
