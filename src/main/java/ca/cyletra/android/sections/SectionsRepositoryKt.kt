@file:JvmName("SectionsRepositoryKt")

package ca.cyletra.android.sections

/**
 * The filename argument is the list the item came from and becomes its set, while the item's own
 * filename stays its filename, so both are kept.
 */
internal fun sectionItem(
    remoteItem: RemoteConfigSectionsItem,
    filename: String,
) = SectionItem(
    title = remoteItem.title,
    toolbarTitle = remoteItem.toolbarTitle,
    subtitle = remoteItem.subtitle,
    itemId = remoteItem.sportId,
    set = filename,
    subTabs = remoteItem.subTabs,
    type = remoteItem.type,
    filename = remoteItem.filename,
    image = remoteItem.image,
    featureName = remoteItem.featureName,
    screenName = remoteItem.screenName,
    tracking = remoteItem.tracking,
    backgroundHeader = remoteItem.backgroundHeader,
    aggregateRequest = remoteItem.aggregateRequest
)
