/*
 * Holds the lowercase flag names that FlagsVisibilityChecker uses as map keys and the card layouts
 * it distinguishes. Names keep spaces and apostrophes, as in "editor's note", so underscore forms
 * such as those produced by sanitizeKey do not match them.
 */
package ca.cyletra.android.utils

object Flags {
    const val BOXSCORE: String = "boxscore"
    const val EXCLUSIVE = "exclusive"
    const val DEVELOPING = "developing"
    const val UPDATED = "updated"
    const val BREAKING = "breaking"
    const val NEW = "new"
    const val COMING_UP = "coming up"
    const val LIVE = "live"
    const val LIVE_BLOG = "live blog"
    const val LIVE_CHAT = "live chat"
    const val MAP = "map"
    const val TIMELINE = "timeline"
    const val ANALYSIS = "analysis"
    const val IN_DEPTH = "in depth"
    const val PROFILE = "profile"
    const val BLOG = "blog"
    const val AUDIO = "audio"
    const val VIDEO = "video"
    const val POINT_OF_VIEW = "point of view"
    const val EDITORS_NOTE = "editor's note"
    const val OPINION = "opinion"
    const val RECAP = "recap"
    const val PHOTOS = "photos"
    const val POLL: String = "poll"
    const val SPECIAL_REPORT: String = "special report"
    const val CBC_EXPLAINS: String = "cbc explains"
    const val CBC_INVESTIGATES: String = "cbc investigates"
    const val INTERACTIVE: String = "interactive"
    const val PREVIEW: String = "preview"
    const val NONE: String = "none"
    const val ENDED: String = "ended"

    /**
     * Each value is consumed by the exhaustive when in shouldShowFlag. A new value therefore needs
     * a matching branch there before the code compiles.
     */
    enum class HolderType {
        FULL_CARD,
        BUCKET_SMALL_CARD,
        SIDE_SCROLLER_SMALL_CARD,
        BUCKET_HALF_CARD,
        FOUR_CARD,
    }
}
