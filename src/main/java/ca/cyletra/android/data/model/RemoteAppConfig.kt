/*
 * Models a remote app configuration as a tree of immutable data classes: top-level flags, ad
 * placement for lineups and schedules, reading thresholds and points, context card content and
 * styling, and media asset switches. Only LineupAds carries logic. In LineupAds,
 * shouldShow(position) and getAdSize(position) share the private isRepeatPosition check, so the
 * size chosen for a slot follows the same rule that placed an ad there.
 */
package ca.cyletra.android.data.model

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme

/**
 * Optional sections are nullable, so readers must handle a missing section. The boolean flags
 * always carry a value.
 */
data class RemoteAppConfig(
    val version: Int?,
    val contextCards: List<ContextCard>,
    val lineupAds: LineupAds?,
    val scheduleAds: LineupAds?,
    val readVerbSpecs: ReadVerbSpecs?,
    val continuousReading: ContinuousReading?,
    val inAppReviewEnabled: Boolean,
    val membershipEnabled: Boolean,
    val inAppUpdateEnabled: Boolean,
    val inAppUpdateNotifyUserDaysInterval: Int?,
    val mediaAssets: MediaAssets?,
    val isMandatoryAuthenticationEnabled: Boolean,
    val isCmpRollbackOn: Boolean,
    val isChromeCastAllowed: Boolean,
    val isStronglySuggestedAuthenticationEnabled: Boolean,
    val isFinalRelease: Boolean?,
) {
    /**
     * Places one ad at offset, then another every repeat positions. The same type serves both
     * lineupAds and scheduleAds.
     */
    data class LineupAds(
        @get:JvmName("shouldShow")
        val shouldShow: Boolean,
        val offset: Int,
        val offsetAdSize: String,
        val repeat: Int,
        val repeatAdSize: String,
        val adHierarchy: String,
        val adUnit: String?,
    ) {
        // A negative offset counts repeats from the start of the lineup, otherwise from the offset.
        private fun isRepeatPosition(position: Int): Boolean = repeat > 0 && when {
            // A negative offset counts from zero: offset -1 with repeat 4 gives repeats at 4, 8
            // and 12, while position 0 never matches. The repeat > 0 guard above also keeps the
            // modulo from dividing by zero.
            offset < 0 && position > 0 -> position % repeat == 0
            // The offset slot is left out here so it keeps offsetAdSize instead of repeatAdSize.
            // For offset 2 and repeat 3, position 5 is a repeat because (5 - 2) % 3 == 0.
            position > 0 && position != offset -> (position - offset) % repeat == 0
            else -> false
        }

        /**
         * A false master flag turns off every slot. Otherwise a slot qualifies if it is the offset
         * or a repeat, so offset 2 with repeat 3 yields 2, 5, 8. With repeat 0, only the offset
         * slot qualifies.
         */
        fun shouldShow(position: Int) =
            shouldShow && (position == offset || isRepeatPosition(position))

        /**
         * Ignores shouldShow, so any position that is not a repeat reports offsetAdSize, even one
         * with no ad. The result is meaningful only where shouldShow(position) is true.
         */
        fun getAdSize(position: Int) = if (isRepeatPosition(position)) repeatAdSize else offsetAdSize
    }

    /**
     * Units follow the field name suffixes: milliseconds, density-independent pixels and a
     * percentage.
     */
    data class ReadVerbSpecs(
        val isActive: Boolean,
        val scrollDepthPercent: Double,
        val inactivityThresholdInMillis: Long,
        val bigDeviceThreshold: BigDeviceThreshold,
        val timeSpent: TimeSpent,
        val points: Points,
    ) {
        data class BigDeviceThreshold(val widthDP: Int, val heightDP: Int)

        data class TimeSpent(val minInMillis: Long, val maxInMillis: Long)

        data class Points(
            val intervalTimeInMillis: Long,
            val perIntervalTimeSpent: Double,
            val onReachingScrollDepth: Double,
            val forScrollingOnSmallDevice: Double,
            val forScrollingOnBigDevice: Double,
            val forSharingOnSmallDevice: Double,
            val forSharingOnBigDevice: Double,
            val threshold: Double,
        )
    }

    data class ContinuousReading(
        val isEnabled: Boolean,
    )

    data class ContextCard(
        val metaDescription: String?,
        val id: String,
        val type: String,
        @get:JvmName("shouldShow")
        val shouldShow: Boolean,
        val title: Text?,
        val subtitle: Text?,
        val primaryButton: Button?,
        val dismissButton: Button?,
        val orderLineupIds: List<String>?,
        val lineupSlugs: List<String>,
        val categoryIds: List<String>?,
        val arguments: Arguments,
        val position: Int?,
        val titleFormatters: List<String>?,
        val background: Background?,
        val backgroundColor: Color?,
        val foregroundColor: Color?,
        val layoutRes: String?,
        val headerImage: Image?,
        val border: Border?,
        val visibleDates: List<DateWindow>?,
        val backgroundClickableAsPrimaryButton: Boolean?,
    ) {
        /**
         * The strings match the android:scaleType XML attribute values.
         */
        object ScaleType {
            const val FIT_XY = "fitXY"
            const val FIT_START = "fitStart"
            const val FIT_CENTER = "fitCenter"
            const val FIT_END = "fitEnd"
            const val CENTER = "center"
            const val CENTER_INSIDE = "centerInside"
            const val CENTER_CROP = "centerCrop"
        }

        data class Image(
            val lightUrl: String?,
            val darkUrl: String?,
            val localImage: String?,
            val tintColor: TextTheme?,
            val leadingOffset: Int?,
            val trailingOffset: Int?,
            val accessibilityText: String,
        )

        data class Border(
            val color: TextTheme,
            val width: Float,
        )

        data class Color(
            val darkTheme: String,
            val lightTheme: String,
        )

        /**
         * start and end stay unparsed strings, and no format is checked here.
         */
        data class DateWindow(
            val start: String,
            val end: String
        )

        data class Button(
            val text: String,
            val chevron: TextTheme?,
            val color: TextTheme?,
            val backgroundColor: Background?,
            val weight: String?,
            val size: Int?,
        )

        data class Arguments(
            val type: String,
            val title: String?,
            val screenName: String?,
            val filename: String?,
            val tracking: Tracking?,
            val featureName: String?,
            val url: String?,
            val clickDestination: String?,
            val aggregateRequest: AggregateRequest?,
            val storyId: String?,
            val backgroundHeader: Background?,
        ) {
            /**
             * Arguments.type is a plain String, so values outside these names are not rejected
             * here.
             */
            object Types {
                const val INTERNAL = "Internal"
                const val MULTI_LAYOUT = "MultiLayout"
                const val SINGLE_LAYOUT = "SingleLayout"
                const val STORY = "Story"
                const val WEB_VIEW = "WebView"
            }
        }

        /**
         * Plain string names. Nothing in this class ties them to a field or rejects other values.
         */
        object CommonTypes {
            const val CUSTOM = "Custom"
            const val COMPACT = "Compact"
            const val FULL = "Full"
        }

        data class Text(
            val text: String,
            val color: TextTheme?,
            val backgroundColor: Background?,
            val weight: String?,
            val size: Int?,
            val alignment: String?,
        ) {
            object Alignment {
                const val START = "start"
                const val CENTER = "center"
                const val END = "end"
            }
        }

        /**
         * Text and Button hold weight as a nullable String, so these names are not enforced.
         */
        object Weight {
            const val NORMAL = "normal"
            const val ITALIC = "italic"
            const val BOLD = "bold"
        }
    }

    /**
     * All four switches are non-null booleans.
     */
    data class MediaAssets(
        val isPlatformDaiEnabled: Boolean,
        val isPlatformEnabled: Boolean,
        val isSimpleEnabled: Boolean,
        val isMedianetEnabled: Boolean
    )
}
