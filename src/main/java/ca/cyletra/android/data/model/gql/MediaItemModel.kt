/*
 * Carries one media item's fields as a base model subclass, each nullable with a null default.
 * Equality and copy come from the data class, while its text form is written by hand.
 */
package ca.cyletra.android.data.model.gql

data class MediaItemModel(
        val mediaType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val mediaId: String? = null,
        val headlineImageUrl: String? = null,
        val polopolyId: String? = null,
        val mediaLength: String? = null,
        val mediaUrl: String? = null,
        val sourceId: String? = null,
        val onLiveTime: Long? = null,
        val streamType: String? = null
): BaseGqlModel() {

    /**
     * Replaces the generated text: onLiveTime and streamType are left out, and values are joined
     * unescaped, so a null title prints as "title":"null" and a null polopolyId as
     * "polopolyId":null.
     */
    override fun toString(): String {
        return "MediaItem{" +
                "\"mediaType\":\"" + mediaType + "\", " +
                "\"title\":\"" + title + "\", " +
                "\"description\":\"" + description + "\"," +
                "\"mediaId\":\"" + mediaId + "\"," +
                "\"headlineImageUrl\":\"" + headlineImageUrl + "\", " +
                "\"polopolyId\":" + polopolyId + ", " +
                "\"mediaLength\": \"" + mediaLength + "\", " +
                "\"mediaUrl\":\"" + mediaUrl + "\", " +
                "\"sourceId\":\"" + sourceId + "\"" +
                '}'
    }

}
