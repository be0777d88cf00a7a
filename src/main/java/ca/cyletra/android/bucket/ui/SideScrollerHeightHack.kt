/*
 * Lets a side-scrolling view receive a pixel height.
 */
package ca.cyletra.android.bucket.ui

interface SideScrollerHeightHack {
    fun setHeight(height: Int)
}
