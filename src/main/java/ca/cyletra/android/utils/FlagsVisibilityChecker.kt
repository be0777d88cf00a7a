/*
 * Decides whether a content flag label is shown on a given card layout. A constructor-supplied map
 * links each lowercase flag name from Flags to a CardFlagVisibility. Any unlisted name uses the
 * single fallback value in other. Both arguments have defaults, so callers can replace the whole
 * table or only the fallback. shouldShowFlag lowercases the incoming name, looks it up, and then
 * reads one of three visibility properties chosen by the HolderType.
 */
package ca.cyletra.android.utils

import ca.cyletra.android.utils.Flags.ANALYSIS
import ca.cyletra.android.utils.Flags.AUDIO
import ca.cyletra.android.utils.Flags.BLOG
import ca.cyletra.android.utils.Flags.BOXSCORE
import ca.cyletra.android.utils.Flags.BREAKING
import ca.cyletra.android.utils.Flags.CBC_EXPLAINS
import ca.cyletra.android.utils.Flags.CBC_INVESTIGATES
import ca.cyletra.android.utils.Flags.COMING_UP
import ca.cyletra.android.utils.Flags.EDITORS_NOTE
import ca.cyletra.android.utils.Flags.EXCLUSIVE
import ca.cyletra.android.utils.Flags.HolderType
import ca.cyletra.android.utils.Flags.IN_DEPTH
import ca.cyletra.android.utils.Flags.LIVE
import ca.cyletra.android.utils.Flags.LIVE_BLOG
import ca.cyletra.android.utils.Flags.LIVE_CHAT
import ca.cyletra.android.utils.Flags.MAP
import ca.cyletra.android.utils.Flags.NEW
import ca.cyletra.android.utils.Flags.OPINION
import ca.cyletra.android.utils.Flags.PHOTOS
import ca.cyletra.android.utils.Flags.POINT_OF_VIEW
import ca.cyletra.android.utils.Flags.POLL
import ca.cyletra.android.utils.Flags.PREVIEW
import ca.cyletra.android.utils.Flags.PROFILE
import ca.cyletra.android.utils.Flags.RECAP
import ca.cyletra.android.utils.Flags.SPECIAL_REPORT
import ca.cyletra.android.utils.Flags.TIMELINE
import ca.cyletra.android.utils.Flags.UPDATED
import ca.cyletra.android.utils.Flags.VIDEO
import java.util.Locale

/**
 * Allows to retrieve a flag visibility given its name associated to a HolderType.
 * Flags map is composed of a predefined set of flags name+CardFlagVisibility
 */
class FlagsVisibilityChecker(
    private val flagVisibility: Map<String, CardFlagVisibility> = mapOf(
        // Freshness tag | Full card | Small card | Bucket half card
        NEW to CardFlagVisibility(true, false, false),
        BREAKING to CardFlagVisibility(true, true, true),
        UPDATED to CardFlagVisibility(true, true, true),
        COMING_UP to CardFlagVisibility(true, false, false),

        // Content capability
        LIVE to CardFlagVisibility(true, true, true),
        LIVE_BLOG to CardFlagVisibility(true, true, false),
        LIVE_CHAT to CardFlagVisibility(true, true, false),
        MAP to CardFlagVisibility(true, true, false),
        TIMELINE to CardFlagVisibility(true, true, false),

        // Content type
        ANALYSIS to CardFlagVisibility(true, true, true),
        IN_DEPTH to CardFlagVisibility(true, true, false),
        PROFILE to CardFlagVisibility(true, false, false),
        PHOTOS to CardFlagVisibility(true, false, false),
        BLOG to CardFlagVisibility(true, true, true),
        VIDEO to CardFlagVisibility(true, false, false),
        AUDIO to CardFlagVisibility(true, false, false),
        EDITORS_NOTE to CardFlagVisibility(true, true, true),
        POINT_OF_VIEW to CardFlagVisibility(true, true, true),
        OPINION to CardFlagVisibility(true, true, true),
        PREVIEW to CardFlagVisibility(true, false, false),
        RECAP to CardFlagVisibility(true, false, false),
        BOXSCORE to CardFlagVisibility(true, false, false),
        POLL to CardFlagVisibility(true, true, false),

        // CBC upper
        EXCLUSIVE to CardFlagVisibility(true, true, false),
        SPECIAL_REPORT to CardFlagVisibility(true, true, false),
        CBC_EXPLAINS to CardFlagVisibility(true, true, false),
        CBC_INVESTIGATES to CardFlagVisibility(true, true, false)
    ),
    private val other: CardFlagVisibility = CardFlagVisibility(
        true, false, false
    ) /* fallback for any other flag */
) {
    /**
     * @param flag the flag the user wishes to check
     * @param cardSize the card size for which the check to be performed
     * @return true if source displayable on the given holder-size, false instead.
     */
    fun shouldShowFlag(flag: String, cardSize: HolderType): Boolean {
        // Lowercasing lets "BREAKING" or "Breaking" match the key "breaking". A name missing from
        // the map, such as "sponsored" or "live_blog", silently takes the fallback instead of
        // failing. The lookup is case-insensitive only on the caller side, so a custom map with
        // uppercase keys would never be hit.
        val flagVisibility = flagVisibility[flag.lowercase(Locale.getDefault())] ?: other
        // The when is used as an expression over the enum without an else branch, so every
        // HolderType must be listed.
        return when (cardSize) {
            HolderType.FULL_CARD -> flagVisibility.fullCard
            // FOUR_CARD has no property of its own and reuses the small-card setting.
            HolderType.FOUR_CARD -> flagVisibility.smallCard
            // BUCKET_HALF_CARD is the only layout that reads halfCard.
            HolderType.BUCKET_HALF_CARD -> flagVisibility.halfCard
            // Bucket small cards share smallCard with the four-card and side-scroller layouts.
            HolderType.BUCKET_SMALL_CARD -> flagVisibility.smallCard
            // Side-scroller cards read the same smallCard value, so changing it affects all three
            // small layouts at once.
            HolderType.SIDE_SCROLLER_SMALL_CARD -> flagVisibility.smallCard
        }
    }
}
