/*
 * Sealed base type, so the compiler can check `when` over subtitles exhaustively.
 */
package ca.cyletra.android.appwidget

sealed class Subtitle
