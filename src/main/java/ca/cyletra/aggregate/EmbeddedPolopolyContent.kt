/*
 * Defines a closed set of embedded content variants. Each variant is a data class whose
 * constructor fields are filled from JSON, with Moshi @Json annotations naming the keys such as
 * embedTypes and typeAttributes. Shared behaviour lives in the sealed parent. It fixes the source,
 * and it reads url and flag from each variant's itemTypeAttributes, giving an empty string when
 * those are null. Because the class is sealed, a `when` over the six variants can be exhaustive.
 */
package ca.cyletra.aggregate

import ca.cyletra.core.BaseContent
import com.squareup.moshi.Json

/** Represents embedded Polopoly content. */
sealed class EmbeddedPolopolyContent : BaseContent {

  /** Represents a reference to a story. */
  data class Story(
    override val id: String,
    override val sourceId: String,
    override val type: String,
    override val title: String?,
    @Json(name = "embedTypes") override val embedTypes: String?,
    val shareheadline: String,
    @Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
    override val publishedAt: Long?,
    override val updatedAt: Long?
  ) : EmbeddedPolopolyContent()

  /** Represents a reference to a media item. */
  data class Media(
    override val id: String,
    override val sourceId: String,
    override val type: String,
    override val title: String?,
    @Json(name = "embedTypes") override val embedTypes: String?,
    @Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
    override val publishedAt: Long?,
    override val updatedAt: Long?
  ) : EmbeddedPolopolyContent()

  /** Represents a reference to a photogallery. */
  data class Photogallery(
    override val id: String,
    override val sourceId: String,
    override val type: String,
    override val title: String?,
    @Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
    override val publishedAt: Long?,
    override val updatedAt: Long?,
  ) : EmbeddedPolopolyContent() {
    /**
     * Declared in the body, not the constructor, so it is always null whatever the input holds. It
     * is also left out of the data class's equals, hashCode, toString and copy.
     */
    override val embedTypes: String? = null
  }

  /** Represents a reference to a video. */
  data class Video(
    override val id: String,
    override val sourceId: String,
    override val type: String,
    override val title: String?,
    @Json(name = "embedTypes") override val embedTypes: String?,
    @Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
    override val publishedAt: Long?,
    override val updatedAt: Long?,
  ) : EmbeddedPolopolyContent()

  /** Represents a reference to an audio item. */
  data class Audio(
    override val id: String,
    override val sourceId: String,
    override val type: String,
    override val title: String?,
    @Json(name = "embedTypes") override val embedTypes: String?,
    @Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
    override val publishedAt: Long?,
    override val updatedAt: Long?
  ) : EmbeddedPolopolyContent()

  /**
   * Only variant whose sourceId is nullable, so callers reading sourceId through the parent type
   * must handle null.
   */
  data class Stub(
    override val id: String,
    override val sourceId: String?,
    override val type: String,
    override val title: String?,
    @Json(name = "typeAttributes") override val itemTypeAttributes: ItemTypeAttributes,
    override val publishedAt: Long?,
    override val updatedAt: Long?,
  ) : EmbeddedPolopolyContent() {
    /**
     * Always null, as in Photogallery. It is outside the constructor, so the generated data class
     * members ignore it.
     */
    override val embedTypes: String? = null
  }

  /**
   * Computed getter with no backing field, so every variant reports the same source.
   */
  override val source: String
    get() = "Polopoly"

  /**
   * A null url in itemTypeAttributes becomes "", so callers never get null and must treat an empty
   * string as meaning no url.
   */
  override val url: String
    get() = (itemTypeAttributes.url ?: "")

  /**
   * Same fallback as url: a missing flag reads as "".
   */
  val flag: String
    get() = (itemTypeAttributes.flag ?: "")

  /**
   * These abstract members let the parent's getters reach itemTypeAttributes on any variant, and
   * each data class supplies them through its constructor.
   */
  abstract val updatedAt: Long?

  abstract val publishedAt: Long?

  abstract val itemTypeAttributes: ItemTypeAttributes
}
