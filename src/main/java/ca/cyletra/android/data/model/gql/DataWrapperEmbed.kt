/*
 * Carries embedded code as one required string; ads-processing inclusion is false.
 */
package ca.cyletra.android.data.model.gql

data class DataWrapperEmbed(val embeddedCode:String) : BaseGqlModel() {
    override var isIncludedInAdsProcessing = false
}
