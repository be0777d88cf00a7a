@file:JvmName("SectionsRepositoryKt")

package ca.cyletra.android.sections

/**
 * The filename argument is the list the item came from, while the item's own filename becomes
 * itemFilename, so both are kept.
 */
internal fun sectionItem(
    remoteItem: RemoteConfigSectionsItem,
    filename: String,
) = SectionItem(
    title = remoteItem.title,
    toolbarTitle = remoteItem.toolbarTitle,
    subtitle = remoteItem.subtitle,
    sportId = remoteItem.sportId,
    filename = filename,
    subTabs = remoteItem.subTabs,
    type = remoteItem.type,
    itemFilename = remoteItem.filename,
    itemImage = remoteItem.image,
    featureName = remoteItem.featureName,
    screenName = remoteItem.screenName,
    tracking = remoteItem.tracking,
    backgroundHeader = remoteItem.backgroundHeader,
    aggregateRequest = remoteItem.aggregateRequest
)
