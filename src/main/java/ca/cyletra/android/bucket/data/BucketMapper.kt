/*
 * Turns a remote-config screen description into fetch requests and into local screen and bucket
 * entities. toKeyedAggregateRequests yields one keyed request per component that carries an
 * aggregate request, augmenting it from the user's settings when they are non-empty.
 * toScreenWithBuckets builds a Screen plus one Bucket per component, and fills each bucket's
 * lineup from an optional GraphQL response looked up by request name. Both paths build requests
 * through toKeyedAggregateRequest, so a bucket's configuration holds a request built the same way
 * as the one used to fetch. The only dependency is userSettingBehaviours, and the mapper keeps no
 * mutable state.
 */
package ca.cyletra.android.bucket.data

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.Metadata
import ca.cyletra.aggregate.TypeAttributes
import ca.cyletra.aggregate.name
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.data.entities.BucketStandalone
import ca.cyletra.android.data.entities.Screen
import ca.cyletra.android.data.entities.ScreenWithBuckets
import ca.cyletra.android.data.model.GraphQlContentItemsResponse
import ca.cyletra.android.data.service.KeyedAggregateRequest
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.model.Header
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.ui.BucketStyle
import ca.cyletra.android.utils.UserSettingBehaviours

/**
 * Stateless apart from the injected userSettingBehaviours, so one instance can map any number of
 * screens.
 */
class BucketMapper(
    private val userSettingBehaviours: UserSettingBehaviours
) {
    /**
     * Components without an aggregate request are dropped, and the remaining order follows the
     * components list; no components gives an empty list.
     */
    fun toKeyedAggregateRequests(remoteConfigBuckets: RemoteConfigBuckets ): List<KeyedAggregateRequest> {
        return remoteConfigBuckets.components.mapNotNull { toKeyedAggregateRequest(it) }
    }

    /**
     * Returns null when the component has no aggregate request, which is what lets callers skip
     * such components.
     */
    private fun toKeyedAggregateRequest(component: RemoteConfigBuckets.Component): KeyedAggregateRequest? {
        // The setting name is parsed even for components that end up returning null.
        val userSetting = component.userSetting?.let { UserSetting.fromName(it) }

        return component.aggregateRequest?.let { remoteAggregateRequest ->
            KeyedAggregateRequest(
                key = remoteAggregateRequest.requestName,
                aggregateRequest = if (userSetting != null && userSettingBehaviours.hasNonEmptySettings(userSetting)) {
                    // Augmentation happens only when the setting resolved and
                    // userSettingBehaviours reports it as non-empty; every other case sends the
                    // plain mapped request.
                    userSettingBehaviours.augmentAggregateRequest(
                        userSetting = userSetting,
                        aggregateRequest = toAggregateRequest(remoteAggregateRequest)
                    )
                } else {
                    toAggregateRequest(remoteAggregateRequest)
                }
            )
        }
    }

    /**
     * Field-by-field copy from the remote shape to the shared AggregateRequest, so a field added
     * to either type must be wired here too or it is silently left out.
     */
    private fun toAggregateRequest(
        aggregateRequest: RemoteConfigBuckets.Component.AggregateRequest
    ): AggregateRequest {
        return with(aggregateRequest) {
            AggregateRequest(
                q = q,
                orderLineupId = orderLineupId,
                lineupSlug = lineupSlug,
                categorySet = categorySet,
                type = type,
                typeSet = typeSet,
                excludedCategorySet = excludedCategorySet,
                categoryIds = categoryIds,
                categorySlug = categorySlug,
                inline = inline,
                pageSize = pageSize,
                page = page,
                date = date,
                search = search,
                sortOrder = sortOrder,
                sort = sort,
                subjects = subjects,
                subjectsSet = subjectsSet,
                source = source,
                sourceId = sourceId,
                sourceIds = sourceIds,
                excludedSourceIds = excludedSourceIds,
                minPubDate = minPubDate,
                maxPubDate = maxPubDate,
                flag = flag,
                authorSourceId = authorSourceId,
                includeCount = includeCount,
                standaloneOnly = standaloneOnly,
                tags = tags,
                relatedMediaId = relatedMediaId,
                targets = targets
            )
        }
    }

    /**
     * A missing remote text theme falls back to TextTheme.DEFAULT, so the result is never null.
     */
    private fun toTextTheme(
        textTheme: RemoteConfigBuckets.Component.TextTheme?
    ): TextTheme {
        return textTheme?.run {
            TextTheme(
                lightTheme = lightTheme,
                darkTheme = darkTheme
            )
        } ?: TextTheme.DEFAULT
    }

    /**
     * The remote chevronImageTint becomes imageTint; all other fields keep their names.
     */
    private fun toBackground(
        remoteConfigBackground: RemoteConfigBuckets.Background
    ): Background {
        return with(remoteConfigBackground) {
            Background(
                type = type,
                lightTheme = lightTheme,
                darkTheme = darkTheme,
                localImage = localImage,
                imageTint = chevronImageTint,
                scaleType = scaleType
            )
        }
    }

    /**
     * Unlike the text theme, a missing header stays null rather than using a default.
     */
    private fun toHeader(gracenoteHeader: RemoteConfigBuckets.Component.GracenoteHeader?
    ): Header? {
        return gracenoteHeader?.run {
            Header(
                type = type,
                title = title,
                subtitle = subtitle,
                image = image
            )
        }
    }

    /**
     * With no response, every bucket is built with an empty lineup, so this also serves for
     * configuration-only screens.
     */
    fun toScreenWithBuckets(
        filename: String,
        screenName: String,
        remoteConfigBuckets: RemoteConfigBuckets,
        response: GraphQlContentItemsResponse? = null
    ): ScreenWithBuckets {
        val screen = Screen(
            name = screenName,
            filename = filename,
            version = remoteConfigBuckets.version,
            description = remoteConfigBuckets.description,
            background = remoteConfigBuckets.background.let{
                // A screen without a background in the config gets Background.DEFAULT.
                if(it == null) Background.DEFAULT
                else toBackground(it) ?: Background.DEFAULT
            }
        )

        // Positions are indexes in the full components list taken before filtering, so they can
        // have gaps: components [A, unknown, C] keep positions 0 and 2.
        val buckets = remoteConfigBuckets.components.mapIndexed { position, component ->
            toBucket(
                screenName = screenName,
                position = position,
                component = component,
                response = response
            )
        }.filter {
            // Components whose type does not resolve to a known bucket style are dropped from the
            // screen.
            it.configuration.bucketStyle != BucketStyle.UNKNOWN
        }

        return ScreenWithBuckets(
            screen = screen,
            buckets = buckets
        )
    }

    /**
     * Builds the bucket's configuration and its lineup, tagging both with the same subscreen name.
     */
    private fun toBucket(
        screenName: String,
        position: Int,
        component: RemoteConfigBuckets.Component,
        response: GraphQlContentItemsResponse?
    ): Bucket {
        // The request is built here only to derive a name; toBucketConfiguration builds it again.
        val keyedRequest = toKeyedAggregateRequest(component)
        // Without a request the title part falls back to the component type plus position.
        val requestTitlePart = keyedRequest?.aggregateRequest?.let {
            it.name()
        } ?: "${component.type}-$position"
        // For screen "home" at position 2, request name "latest" gives "home-{latest-2}", while a
        // request-less component of type "carousel" gives "home-{carousel-2-2}".
        val bucketScreenName = "$screenName-{${requestTitlePart}-$position}"

        // Lineup data is looked up in the response by the raw requestName; a missing response,
        // data map, key or node list all end in an empty lineup.
        return Bucket(
            bucketStandalone = toBucketStandalone(screenName, bucketScreenName, position, component),
            lineupItems = response?.data?.let { data ->
                data[component.aggregateRequest?.requestName]?.nodes?.map {
                    toLineupItem(screenName, bucketScreenName, it)
                }
            } ?: emptyList()
        )
    }

    /**
     * Wraps the configuration together with both screen names and the unfiltered position.
     */
    private fun toBucketStandalone(
        screenName: String,
        bucketScreenName: String,
        position: Int,
        component: RemoteConfigBuckets.Component
    ): BucketStandalone {
        return BucketStandalone(
            screenName = screenName,
            subscreenName = bucketScreenName,
            position = position,
            configuration = toBucketConfiguration(component)
        )
    }

    /**
     * Gathers every display and request option for one component into a BucketConfiguration.
     */
    private fun toBucketConfiguration(
        component: RemoteConfigBuckets.Component
    ): BucketConfiguration {
        val userSetting = component.userSetting?.let { UserSetting.fromName(it) }
        val title = component.title
        val hideTitle = component.hideTitle
        val subtitle = component.subtitle
        val moreText = component.moreText
        val moreTextPosition = component.moreTextPosition
        // A style that resolves to UNKNOWN here is what makes toScreenWithBuckets filter the
        // bucket out.
        val bucketStyle = BucketStyle.fromName(component.type)
        // Uses the same null-to-default rule as the screen background.
        val background = component.background.let {
            if(it == null) Background.DEFAULT
            else toBackground(it) ?: Background.DEFAULT
        }
        // Built a second time for this bucket, so any augmentation from user settings runs again
        // here.
        val aggregateRequest = toKeyedAggregateRequest(component)
        val adSize = component.adSize
        val adHierarchy = component.adHierarchy
        val deeplinkUrl = component.url
        val deeplinkClickDestination = component.clickDestination
        val hasBottomSeparator = component.hasBottomSeparator
        val hideCategoryLabels = component.hideCategoryLabels
        val hideLastUpdate = component.hideLastUpdate
        // Null when the component names no usable setting, otherwise whether that setting has
        // values; passed on as isConfigured.
        val showConfigurationSettings = userSetting?.let { userSettingBehaviours.hasNonEmptySettings(it) }
        // The unconfigured and configured styles are parsed only when their names are present and
        // otherwise stay null.
        val unc_bucketStyle = component.unconfiguredType?.let { BucketStyle.fromName(it) }
        val unc_buttonText = component.unconfiguredButtonText
        val unc_title = component.unconfiguredTitle
        val unc_subtitle = component.unconfiguredSubtitle
        val unc_emptyText = component.unconfiguredEmptyText
        val c_bucketStyle = component.configuredType?.let { BucketStyle.fromName(it) }
        val c_buttonText = component.configuredButtonText
        val textTheme = toTextTheme(component.textTheme)
        val layoutRes = component.layoutRes
        val header = toHeader(component.header)
        val itemCount = component.itemCount
        val contextCard = component.contextCard
        val subjectId = component.id
        val widgetSlug = component.widgetSlug
        val tracking = component.tracking
        // Wrapped in FeatureName only when a name is given.
        val featureName = component.featureName?.let { FeatureName(it) }

        return BucketConfiguration(
            title = title,
            hideTitle = hideTitle,
            moreText = moreText,
            moreTextPosition = moreTextPosition,
            subtitle = subtitle,
            bucketStyle = bucketStyle,
            isConfigured = showConfigurationSettings,
            unconfiguredBucketStyle = unc_bucketStyle,
            unconfiguredTitle = unc_title,
            unconfiguredButtonText = unc_buttonText,
            unconfguredSubtitle = unc_subtitle,
            unconfiguredEmptyText = unc_emptyText,
            configuredBucketStyle = c_bucketStyle,
            configuredButtonText = c_buttonText,
            userSetting = userSetting,
            background = background,
            keyedAggregateRequest = aggregateRequest,
            adSize = adSize,
            adHierarchy = adHierarchy,
            url = deeplinkUrl,
            clickDestination = deeplinkClickDestination,
            hasBottomSeparator = hasBottomSeparator,
            hideCategoryLabels = hideCategoryLabels,
            hideLastUpdate = hideLastUpdate,
            header = header,
            textTheme = textTheme,
            layoutRes = layoutRes,
            itemCount = itemCount,
            id = subjectId,
            contextCard = contextCard,
            widgetSlug = widgetSlug,
            tracking = tracking,
            featureName = featureName,
        )

    }

    /**
     * Copies one GraphQL content node into an AggregateItem tagged with the screen and bucket
     * names, so items can be traced back to the bucket that showed them.
     */
    private fun toLineupItem(
        screenName: String,
        bucketScreenName: String,
        contentItem: GraphQlContentItemsResponse.ContentItemsContainer.ContentItem
    ): LineupItem {
        // A null url becomes an empty string, while nested components are always set to null.
        return LineupItem(
            aggregateItem = AggregateItem(
                screenName = screenName,
                subscreenName = bucketScreenName,
                id = contentItem.id,
                type = contentItem.type,
                source = contentItem.source,
                sourceId = contentItem.sourceId,
                title = contentItem.title,
                description = contentItem.description,
                updatedAt = contentItem.updatedAt,
                publishedAt = contentItem.publishedAt,
                embedTypes = contentItem.embedTypes,
                typeAttributes = TypeAttributes(
                    url = contentItem.url ?: "",
                    flag = contentItem.flag,
                    imageLarge = contentItem.imageLarge,
                    imageSmall = contentItem.imageSmall,
                    mediaDuration = contentItem.mediaDuration,
                    mediaStreamType = contentItem.mediaStreamType,
                    components = null,
                    categories = contentItem.categories?.map {
                        // Each category's lineup slug, tracking data and ad hierarchy go into
                        // Metadata, with its first positional argument left null.
                        Category(
                            id = it.id,
                            name = it.name,
                            slug = it.slug,
                            image = it.image,
                            metadata = Metadata(
                                null,
                                orderLineupSlug = it.lineupSlug,
                                tracking = it.trackingMetadata,
                                adHierarchy = it.adHierarchy
                            )
                        )
                    },
                    contextualHeadlines = contentItem.contextualHeadlines,
                    media = contentItem.media,
                    image = contentItem.image
                )
            ),
        )
    }
}
