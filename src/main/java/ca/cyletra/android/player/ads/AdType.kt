/*
 * Names the three places an ad break can fall relative to content.
 */
package ca.cyletra.android.player.ads

enum class AdType {
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL
}
