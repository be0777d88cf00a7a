/*
 * Carries an optional last-updated date as raw text, excluded from ads processing.
 */
package ca.cyletra.android.data.model.gql

data class LastUpdatedDate(val date: String? = null): BaseGqlModel() {
    override var isIncludedInAdsProcessing: Boolean = false
}
