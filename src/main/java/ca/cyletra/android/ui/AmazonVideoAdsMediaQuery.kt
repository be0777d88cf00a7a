/*
 * Gives the ad width and height in pixels, based on whether the context is a tablet and on the
 * current orientation. Each getter reads the configuration again on every access, and landscape
 * swaps the two constants. For example, a phone in landscape gets width 480 and height 320.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.content.res.Configuration

/**
 * Device width and height used for Amazon video ad media query targeting,
 * based on device type (phone or tablet) and orientation.
 */
class AmazonVideoAdsMediaQuery(private val context: Context) {

    private val amazonAdWidthPx = 320
    private val amazonAdHeightPx = 480
    private val amazonTabletAdWidthPx = 768
    private val amazonTabletAdHeightPx = 1024

    val width: Int
        get() = amazonAdWidth()

    val height: Int
        get() = amazonAdHeight()

    private fun amazonAdHeight(): Int {
        // A tablet gets 1024 in portrait and 768 in landscape; a phone gets 480 or 320.
        return if(context.isTablet){
            if(isPortrait()) amazonTabletAdHeightPx else amazonTabletAdWidthPx
        } else {
            if(isPortrait()) amazonAdHeightPx else amazonAdWidthPx
        }
    }

    private fun amazonAdWidth(): Int {
        return if(context.isTablet){
            if(isPortrait()) amazonTabletAdWidthPx else amazonTabletAdHeightPx
        } else {
            if(isPortrait()) amazonAdWidthPx else amazonAdHeightPx
        }
    }

    private fun isPortrait(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
   }
