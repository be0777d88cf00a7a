/*
 * Supplies two overridable ads-processing flags: inclusion defaults to true, compaction to false.
 */
package ca.cyletra.android.data.model.gql

abstract class BaseGqlModel {
    open var isIncludedInAdsProcessing = true
    open var isCompactedInAdsProcessing = false
}
