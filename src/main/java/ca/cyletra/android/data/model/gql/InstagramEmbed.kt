/*
 * Holds an Instagram embed's URL and description, and both must be given and non-null.
 */
package ca.cyletra.android.data.model.gql

data class InstagramEmbed(val url: String, val description: String) : BaseGqlModel()
