/*
 * Read-only view of one content item; any implementer must supply every property, and duration is
 * the only one that cannot be null.
 */
package ca.cyletra.android.model

interface SasContent {
    val sasId: String?
    val title: String?
    val type: String?
    val sport: String?
    val audioVideo: String?
    val contentArea: String?
    val region: String?
    val liveOnDemand: String?
    val brandedSponsorName: String?
    val duration: Double
    val keywords: String?
}
