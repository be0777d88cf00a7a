/*
 * Immutable BaseGqlModel with required non-null id and description, without a url.
 */
package ca.cyletra.android.data.model.gql

data class YoutubeEmbed(
    val id: String,
    val description: String
): BaseGqlModel()
