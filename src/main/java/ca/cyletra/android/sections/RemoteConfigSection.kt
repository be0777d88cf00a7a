/*
 * Holds one fetched remote-config section: an optional meta description and its entries.
 */
package ca.cyletra.android.sections

data class RemoteConfigSection(
    val metaDescription: String?,
    val items: List<RemoteConfigSectionsItem>
)
