/*
 * A single shared Subtitle value meaning the row shows no subtitle.
 */
package ca.cyletra.android.appwidget

object NoSubtitle : Subtitle()
