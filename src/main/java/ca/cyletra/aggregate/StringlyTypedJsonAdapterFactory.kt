/*
 * Moshi factory that chooses a concrete adapter by reading a string discriminator field from each
 * JSON object. create returns the nested adapter only for the exact base type with no qualifier
 * annotations. When reading, the adapter peeks ahead for the discriminator without consuming
 * input, then decodes the whole object with the mapped adapter or the optional fallback. When
 * writing, it picks the adapter by the value's runtime class.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class StringlyTypedJsonAdapterFactory(
        private val baseType: Type,
        private val nameKey: String = "type",
        private val nameValuesToAdapterTypes: Map<String, Type>,
        private val fallbackType: Type? = null
) : JsonAdapter.Factory {

    override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi
    ): JsonAdapter<*>? {
        return when  {
            Types.equals(type, baseType) && annotations.isEmpty() -> StringlyTypedJsonAdapter(
                    nameKey = nameKey,
                    nameValuesToAdapterTypes = nameValuesToAdapterTypes,
                    adapterTypesToAdapters = nameValuesToAdapterTypes.values.associateWith {
                     // Adapters are resolved up front for every mapped type; a type listed under
                     // several names gets one entry.
                     moshi.adapter<Any>(it)
                    },
                    fallbackAdapter = fallbackType?.let { moshi.adapter<Any>(fallbackType) }
            ).nullSafe()
            else -> null
        }
    }

    /**
     * nullSafe from create means a JSON null never reaches fromJson or toJson.
     */
    class StringlyTypedJsonAdapter(
            private val nameKey: String,
            private val nameValuesToAdapterTypes: Map<String, Type>,
            private val adapterTypesToAdapters: Map<Type, JsonAdapter<Any>>,
            private val fallbackAdapter: JsonAdapter<Any>?
    ) : JsonAdapter<Any>() {

        private val options: JsonReader.Options = JsonReader.Options.of(nameKey)

        override fun fromJson(reader: JsonReader): Any? {
            // The peeked reader is independent, so the real reader still sits at the object's
            // start when the chosen adapter decodes it.
            val peekedReader = reader.peekJson()
            val nameValue = findNameValue(peekedReader)
            // An unknown discriminator, or a type with no adapter, goes to the fallback; with no
            // fallback the result is null.
            val adapter = nameValuesToAdapterTypes[nameValue]
                    ?.let { adapterTypesToAdapters[it] }

            return if (adapter != null) adapter.fromJson(reader) else fallbackAdapter?.fromJson(reader)
        }

        private fun findNameValue(reader: JsonReader): String {
            reader.beginObject()
            reader.use {
                while (it.hasNext()) {
                    when (it.selectName(options)) {
                        // Returns on the first matching name; later duplicates are never seen.
                        0 -> return it.nextString()
                        -1 -> skip(it)
                    }
                }
            }
            // Reached only when the object ends without the discriminator field.
            throw JsonDataException("Didn't find stringly typed \"$nameKey\" field for $reader")
        }

        private fun skip(reader: JsonReader) {
            reader.skipName()
            reader.skipValue()
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val type = value?.javaClass
            // Lookup uses the exact runtime class, so a subclass of a mapped type goes to the
            // fallback or throws.
            val adapter = type?.let { adapterTypesToAdapters[it] }

            adapter?.toJson(writer, value)
                    ?:  (fallbackAdapter?.toJson(writer, value)
                    ?: throw IllegalStateException("Unhandled value $value"))
        }

    }

}
