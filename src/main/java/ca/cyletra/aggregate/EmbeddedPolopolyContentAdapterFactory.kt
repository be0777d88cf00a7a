/*
 * Moshi adapter factory that passes every create call to a StringlyTypedJsonAdapterFactory built
 * for EmbeddedPolopolyContent, so one shared delegate instance serves all lookups.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class EmbeddedPolopolyContentAdapterFactory : JsonAdapter.Factory {

    /**
     * Five name values map to EmbeddedPolopolyContent subtypes, with Stub passed as the
     * fallbackType.
     */
    private val delegate = StringlyTypedJsonAdapterFactory(
        baseType = EmbeddedPolopolyContent::class.java,
        nameValuesToAdapterTypes = mapOf(
            "story" to EmbeddedPolopolyContent.Story::class.java,
            "media" to EmbeddedPolopolyContent.Media::class.java,
            "audio" to EmbeddedPolopolyContent.Audio::class.java,
            "video" to EmbeddedPolopolyContent.Video::class.java,
            "photogallery" to EmbeddedPolopolyContent.Photogallery::class.java,
        ),
        fallbackType = EmbeddedPolopolyContent.Stub::class.java
    )

    /**
     * Returns the delegate's result unchanged, adding no handling of its own.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        delegate.create(type, annotations, moshi)
}
