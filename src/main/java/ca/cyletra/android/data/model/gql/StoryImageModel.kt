/*
 * Describes a story image and its caption, where every field defaults to null and no ads flag is
 * overridden.
 */
package ca.cyletra.android.data.model.gql

data class StoryImageModel(
    val url: String? = null,
    val originalUrl: String? = null,
    val useOriginalImage: Boolean? = null,
    val description: String? = null,
    val altText: String? = null,
    val credit: String? = null,
    val localCaption: String? = null,
    val captionVisible: Boolean? = null,
) : BaseGqlModel()
