/*
 * Marks an inserted ad slot by its id and exclusions string, and is kept out of ads processing.
 */
package ca.cyletra.android.data.model.gql

data class InsertedAd(val id: Int = 0, val exclusions: String = "") : BaseGqlModel() {

    override var isIncludedInAdsProcessing: Boolean = false
    /**
     * Prints only the id, for example InsertedAd(3), and leaves out exclusions.
     */
    override fun toString(): String {
        return "InsertedAd($id)"
    }
    companion object {
        const val INSERTED_DATA_DB = "read"
    }
}
