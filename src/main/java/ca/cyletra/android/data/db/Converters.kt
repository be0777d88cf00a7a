/*
 * Turns the app's structured values into strings or ints that Room can store in a column, and back
 * again, in matched pairs where each read method undoes its write method. Single objects go
 * through Moshi adapters that are built once, when the object is first used. Lists of tags,
 * concepts and sub-tabs go through Gson, and plain string lists go through a comma join. Each
 * Moshi pair and the string-list pair pass null straight through, so a null field stays SQL NULL.
 */
package ca.cyletra.android.data.db

import androidx.room.TypeConverter
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Metadata
import ca.cyletra.aggregate.Tracking
import ca.cyletra.aggregate.TypeAttributes
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.model.SubjectType
import ca.cyletra.android.navigation.GraphDescription
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * TypeConverters for use in room [Database]s
 */
object Converters: KoinComponent {
    /**
     * addLast puts the reflective Kotlin factory after Moshi's built-in adapters, so it handles
     * only the app classes that those built-in adapters do not cover.
     */
    private val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    private val bucketConfigurationAdapter = moshi.adapter(BucketConfiguration::class.java)
    private val backgroundJsonAdapter = moshi.adapter(Background::class.java)
    /**
     * This adapter is resolved from Koin while the object initializes, so Koin must be started
     * before Room first touches Converters, or initialization throws.
     */
    private val typeAttributesAdapter: JsonAdapter<TypeAttributes> = getKoin().get(named("type_attributes_adapter"))
    private val metadataAdapter = moshi.adapter(Metadata::class.java)
    private val trackingAdapter = moshi.adapter(Tracking::class.java)
    private val aggregateRequestAdapter = moshi.adapter(AggregateRequest::class.java)
    /**
     * The anonymous TypeToken subclasses keep the List element type that erasure would otherwise
     * drop, so Gson builds Content.Tags and Content.Concepts items rather than generic maps.
     */
    private val tagsListType: Type = object : TypeToken<List<Content.Tags>>() {}.type
    private val conceptsListType: Type = object : TypeToken<List<Content.Concepts>>() {}.type

    @TypeConverter
    @JvmStatic
    fun toStringBucketConfiguration(bucketConfiguration: BucketConfiguration): String {
        return bucketConfigurationAdapter.toJson(bucketConfiguration)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringBucketConfiguration(bucketConfiguration: String): BucketConfiguration {
        // fromJson returns null for the JSON text null, and the !! turns that into a
        // NullPointerException, because this column type is non-null.
        return bucketConfigurationAdapter.fromJson(bucketConfiguration)!!
    }

    @TypeConverter
    @JvmStatic
    fun toStringBackground(background: Background?): String? {
        return background?.let { backgroundJsonAdapter.toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromStringBackground(background: String?): Background? {
        return background?.let { backgroundJsonAdapter.fromJson(it) }
    }

    /**
     * Only the enum's value is stored, so reading a row back depends on SubjectType.fromValue
     * recognizing that number.
     */
    @TypeConverter
    @JvmStatic
    fun toIntSubjectType(type: SubjectType): Int {
        return type.value
    }

    @TypeConverter
    @JvmStatic
    fun fromIntSubjectType(value: Int): SubjectType {
        return SubjectType.fromValue(value)
    }

    /**
     * Example: a list holding one empty string is written as "" and then read back as an empty
     * list, so that list does not survive the round trip.
     */
    @TypeConverter
    @JvmStatic
    fun fromStrings(strings: List<String>?): String? {
        // Items must not contain commas, or the round trip splits them apart. An empty list is
        // stored as "".
        return strings?.let { it.joinToString(",") }
    }

    @TypeConverter
    @JvmStatic
    fun toStrings(strings: String?): List<String>? {
        // Null maps to null, and an empty string to an empty list.
        return strings?.let { if (it.isEmpty()) emptyList() else it.split(",") }
    }

    /**
     * Uses the Koin-supplied adapter rather than one built from moshi, so the stored JSON follows
     * whatever format that adapter defines.
     */
    @TypeConverter
    @JvmStatic
    fun toStringTypeAttributes(typeAttributes: TypeAttributes?): String? {
        return typeAttributes?.let { typeAttributesAdapter.toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromStringTypeAttributes(typeAttributes: String?): TypeAttributes? {
        return typeAttributes?.let { typeAttributesAdapter.fromJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toStringMetadata(metadata: Metadata?): String? {
        return metadata?.let { metadataAdapter.toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromStringMetadata(metadata: String?): Metadata? {
        return metadata?.let { metadataAdapter.fromJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toStringTracking(tracking: Tracking?): String? {
        return tracking?.let { trackingAdapter.toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromStringTracking(tracking: String?): Tracking? {
        return tracking?.let { trackingAdapter.fromJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toStringAggregateRequest(aggregateRequest: AggregateRequest?): String? {
        return aggregateRequest?.let { aggregateRequestAdapter.toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromStringAggregateRequest(aggregateRequest: String?): AggregateRequest? {
        return aggregateRequest?.let { aggregateRequestAdapter.fromJson(it) }
    }

    /**
     * Unlike the Moshi pairs, a null list is written as the JSON text null rather than SQL NULL,
     * and toSubTabsList reads either form back as null.
     */
    @TypeConverter
    @JvmStatic
    fun fromSubTabsList(subTabs: List<GraphDescription.SubTabs>?): String? {
        val gson = Gson()
        // The TypeToken is rebuilt on every call, whereas the tag and concept converters reuse
        // cached fields; both capture the full generic list type.
        val type = object : TypeToken<List<GraphDescription.SubTabs>>() {}.type
        return gson.toJson(subTabs, type)
    }

    @TypeConverter
    @JvmStatic
    fun toSubTabsList(subTabs: String?): List<GraphDescription.SubTabs>? {
        val gson = Gson()
        val type = object : TypeToken<List<GraphDescription.SubTabs>>() {}.type
        return gson.fromJson(subTabs, type)
    }

    /**
     * Same null handling as the sub-tab pair: a null list becomes the text null and is read back
     * as null.
     */
    @TypeConverter
    @JvmStatic
    fun toStringTags(tags: List<Content.Tags>?): String? {
        val gson = Gson()
        return gson.toJson(tags, tagsListType)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringTags(tags: String?): List<Content.Tags>? {
        val gson = Gson()
        return gson.fromJson(tags, tagsListType)
    }

    @TypeConverter
    @JvmStatic
    fun toStringConcepts(concepts: List<Content.Concepts>?): String? {
        val gson = Gson()
        return gson.toJson(concepts, conceptsListType)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringConcepts(concepts: String?): List<Content.Concepts>? {
        val gson = Gson()
        return gson.fromJson(concepts, conceptsListType)
    }
}
