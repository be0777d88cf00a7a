/*
 * Holds the settings that describe how one bucket is shown: text, styles, ad and link fields,
 * tracking and an optional keyed aggregate request. Every property except bucketStyle is nullable,
 * so a caller only has to supply a style.
 */
package ca.cyletra.android.model

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.service.KeyedAggregateRequest
import ca.cyletra.android.ui.BucketStyle

/**
 * As a data class, equality and copy use every constructor property, so copy can replace one field
 * and keep the rest. The JvmName annotations give Java callers hideTitle(), hideCategoryLabels()
 * and hideLastUpdate() in place of getHide getters. The configured and unconfigured variants sit
 * next to isConfigured, but this class does not pick between them. itemCount defaults to 0 rather
 * than null.
 */
data class BucketConfiguration(
    val title: String? = null,
    @get:JvmName("hideTitle")
    val hideTitle: Boolean? = null,
    val moreText: String? = null,
    val moreTextPosition: String? = null,
    val subtitle: String? = null,
    val bucketStyle: BucketStyle,
    val isConfigured: Boolean? = null,
    val unconfiguredBucketStyle: BucketStyle? = null,
    val unconfiguredTitle: String? = null,
    val unconfiguredButtonText: String? = null,
    val unconfguredSubtitle: String? = null,
    val unconfiguredEmptyText: String? = null,
    val configuredBucketStyle: BucketStyle? = null,
    val configuredButtonText: String? = null,
    val userSetting: UserSetting? = null,
    val background: Background? = null,
    val keyedAggregateRequest: KeyedAggregateRequest? = null,
    val adSize: String? = null,
    val adHierarchy: String? = null,
    val url: String? = null,
    val clickDestination: String? = null,
    val hasBottomSeparator: Boolean? = null,
    @get:JvmName("hideCategoryLabels")
    val hideCategoryLabels: Boolean? = null,
    @get:JvmName("hideLastUpdate")
    val hideLastUpdate: Boolean? = null,
    val header: Header? = null,
    val textTheme: TextTheme? = null,
    val layoutRes: String? = null,
    val itemCount: Int? = 0,
    val updatedViewState: ViewState? = null,
    val id: String? = null,
    val contextCard: RemoteAppConfig.ContextCard? = null,
    val widgetSlug: String? = null,
    val tracking: Tracking? = null,
    val featureName: FeatureName? = null,
)
