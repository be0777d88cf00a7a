/*
 * Describes a remote layout configuration as a tree of value types: a top-level object with an
 * optional version, description and background, plus a required list of components. Each component
 * may carry its own background, text theme, header, context card, tracking and aggregate request.
 * No code here parses, checks or renders these values, so whatever reads them must handle every
 * nullable field. As data classes, they all compare by value and can be copied with some fields
 * changed.
 */
package ca.cyletra.android.model

import ca.cyletra.aggregate.AggregateParameters
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.data.model.RemoteAppConfig

/**
 * Only components is non-null, so an instance always has a list, though it may be empty, while the
 * other top-level fields may be null.
 */
data class RemoteConfigBuckets(
    val version: Int?,
    val description: String?,
    val background: Background?,
    val components: List<Component>
) {

    /**
     * Used both for the whole configuration and for each Component; type is required and every
     * other field is optional.
     */
    data class Background(
        val type: String,
        val lightTheme: String?,
        val darkTheme: String?,
        val localImage: String?,
        val chevronImageTint: String?,
        val scaleType: String?
    )

    /**
     * type is the only required field; itemCount alone has a default, so omitting it gives 0,
     * while passing null explicitly still stores null.
     */
    data class Component(
        val type: String,
        val title: String?,
        val hideTitle: Boolean?,
        val subtitle: String?,
        val moreText: String?,
        val moreTextPosition: String?,
        val background: Background?,
        val aggregateRequest: AggregateRequest?,
        val adSize: String?,
        val adHierarchy: String?,
        val url: String?,
        val clickDestination: String?,
        val hasBottomSeparator: Boolean?,
        val hideCategoryLabels: Boolean?,
        val hideLastUpdate: Boolean?,
        val userSetting: String?,
        val unconfiguredType: String?,
        val unconfiguredButtonText: String?,
        val unconfiguredTitle: String?,
        val unconfiguredSubtitle: String?,
        val unconfiguredEmptyText: String?,
        val configuredType: String?,
        val configuredButtonText: String?,
        val textTheme: TextTheme?,
        val layoutRes: String?,
        val header: GracenoteHeader?,
        val itemCount: Int? = 0,
        val contextCard: RemoteAppConfig.ContextCard?,
        val id: String?,
        val widgetSlug: String?,
        val tracking: Tracking?,
        val featureName: String?
    ) {

        /**
         * The light and dark values are independently nullable, so either may be missing.
         */
        data class TextTheme(
            val lightTheme: String?,
            val darkTheme: String?
        )

        /**
         * All four fields are nullable, so a header may exist with nothing set.
         */
        data class GracenoteHeader(
            val type:GracenoteHeaderType?,
            val title: String?,
            val subtitle: String?,
            val image: String?
        )

        /**
         * Overrides the AggregateParameters properties with constructor values, so it can be
         * passed wherever that interface is expected; requestName has no override modifier, so it
         * belongs only to this class and is its one non-null field.
         */
        data class AggregateRequest(
            val requestName: String,
            override val q: String?,
            override val orderLineupId: String?,
            override val lineupSlug: String?,
            override val categorySet: String?,
            override val type: String?,
            override val typeSet: String?,
            override val excludedCategorySet: String?,
            override val sourceId: String?,
            override val source: String?,
            override val categoryIds: String?,
            override val categorySlug: String?,
            override val inline: String?,
            override val pageSize: Int?,
            override val page: Int?,
            override val date: String?,
            override val search: String?,
            override val sort: String?,
            override val sortOrder: String?,
            override val subjects: String?,
            override val subjectsSet: String?,
            override val sourceIds: String?,
            override val excludedSourceIds: String?,
            override val minPubDate: String?,
            override val maxPubDate: String?,
            override val flag: String?,
            override val authorSourceId: String?,
            override val includeCount: Boolean?,
            override val standaloneOnly: Boolean?,
            override val tags: String?,
            override val relatedMediaId: String?,
            override val targets: String?,
        ) : AggregateParameters
    }
}
