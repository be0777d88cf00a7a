/*
 * Models a parsed "smil" document as a tree of immutable data classes: a head with an optional
 * meta and a body holding one seq, whose children may be video, audio, ref or par elements, some
 * nested under a switch. When a Seq is built it picks a single media node, and it throws if there
 * is none. ThePlatformItem then copies that node's src, guid and title. It resolves assetKey,
 * genre and region by searching param lists across the media nodes in a fixed order, falling back
 * to an empty string.
 */
package ca.cyletra.android.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "smil")
data class ThePlatformItem(
    @Element
    @Path("head")
    val meta: Meta?,
    @Element
    @Path("body")
    val seq: Seq
) {
    /**
     * Property initializers run top to bottom, so media must stay above the properties that call
     * paramValue, which reads it.
     */
    val media: Seq.Media = seq.media
    val url: String? = media.src
    val guid: Long? = media.guid
    val title: String? = media.title
    /**
     * Example: if the chosen media has no assetKey param but seq.video2 carries assetKey=abc, this
     * is "abc"; if no node has it, it is "" rather than null.
     */
    val assetKey: String = paramValue("assetKey")
    val genre: String = paramValue("genre")
    val region: String = paramValue("region")

    private fun paramValue(key: String): String {
        return paramValue(media, key) //first look for it in media node
            ?: paramValue(seq.video, key) //then in seq->video
            ?: paramValue(seq.video2, key) //then in seq->switch->video
            ?: paramValue(seq.ref, key) //then in seq->switch->ref
            ?: paramValue(seq.ref2, key) //then in seq->ref
            ?: paramValue(seq.audio, key) //then in seq->switch->audio
            ?: paramValue(seq.pars?.firstOrNull()?.media, key) //finally in seq->par->video
            ?: ""
    }

    /**
     * Returns the value of the first param whose name matches, so a duplicated name keeps its
     * first value; a null node or a null param list gives null, which lets the caller's elvis
     * chain move on.
     */
    private fun paramValue(media: Seq.Media?, key: String): String? =
        media?.params?.firstOrNull { it.name == key }?.value

    @Xml(name = "meta")
    data class Meta(
        @Attribute(name = "name")
        val name: String,
        @Attribute(name = "content")
        val content: String
    )

    /**
     * video and video2 share the tag name video, as do ref and ref2; the Path on one of each pair
     * maps the element nested in switch.
     */
    @Xml(name = "seq")
    data class Seq(
        @Element(name = "video")
        val video: Media?,
        @Element(name = "video")
        @Path("switch")
        val video2: Media?,
        @Element(name = "audio")
        @Path("switch")
        val audio: Media?,
        @Element(name = "ref")
        @Path("switch")
        val ref: Media?,
        @Element(name = "ref")
        val ref2: Media?,
        @Element
        val pars: List<Par>?
    ) {
        /**
         * The order is video, switch video, switch ref, ref, switch audio, then the first par; for
         * a seq holding only a switch with a ref, that ref is used. Because this runs in the
         * initializer, a seq with no media cannot be constructed.
         */
        val media: Media = video ?: video2 ?: ref ?: ref2 ?: audio ?: pars?.firstOrNull()?.media
        ?: throw RuntimeException("No media found")

        /**
         * Only guid and system-bitrate are converted to numbers; duration, size and clip times
         * stay as raw attribute strings.
         */
        @Xml(name = "media")
        data class Media(
            @Attribute(name = "src")
            val src: String?,
            @Attribute(name = "title")
            val title: String?,
            @Attribute(name = "author")
            val author: String?,
            @Attribute(name = "abstract")
            val abstract_: String?,
            @Attribute(name = "copyright")
            val copyright: String?,
            @Attribute(name = "dur")
            val dur: String?,
            @Attribute(name = "guid")
            val guid: Long?,
            @Attribute(name = "categories")
            val categories: String?,
            @Attribute(name = "keywords")
            val keywords: String?,
            @Attribute(name = "provider")
            val provider: String?,
            @Attribute(name = "type")
            val type: String?,
            @Attribute(name = "height")
            val height: String?,
            @Attribute(name = "width")
            val width: String?,
            @Attribute(name = "ratings")
            val ratings: String?,
            @Attribute(name = "expression")
            val expression: String?,
            @Attribute(name = "clipBegin")
            val clipBegin: String?,
            @Attribute(name = "clipEnd")
            val clipEnd: String?,
            @Attribute(name = "system-bitrate")
            val systemBitrate: Int?,
            @Element(name = "param")
            val params: List<Param>?
        ) {
            @Xml(name = "param")
            data class Param(
                @Attribute(name = "name")
                val name: String,
                @Attribute(name = "value")
                val value: String
            )
        }

        @Xml(name = "par")
        data class Par(
            @Element(name = "video")
            val media: Media,
            @Element(name = "textstream")
            val textStreams: List<TextStream>
        ) {
            @Xml(name = "textstream")
            data class TextStream(
                @Attribute(name = "src")
                val src: String?,
                @Attribute(name = "type")
                val type: String?,
                @Attribute(name = "closedCaptions")
                val closedCaptions: Boolean?,
                @Attribute(name = "lang")
                val lang: String?
            )
        }
    }
}
