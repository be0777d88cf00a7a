/*
 * Header kinds, which Header writes to a Parcel by their names.
 */
package ca.cyletra.android.model

enum class GracenoteHeaderType {
    GN_MEDALS,
    GN_SPORTS,
    GN_ATHLETES,
    GN_SCHEDULE,
    DEFAULT
}
