/*
 * Wraps an optional headline string as a model that is excluded from ads processing.
 */
package ca.cyletra.android.data.model.gql

data class Headline(val content: String? = null): BaseGqlModel() {
    override var isIncludedInAdsProcessing: Boolean = false
}
