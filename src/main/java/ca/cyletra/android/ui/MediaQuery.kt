/*
 * Supplies a height and a width measured in dp.
 */
package ca.cyletra.android.ui

interface MediaQuery {

    val heightDp: Int
    val widthDp: Int
}
