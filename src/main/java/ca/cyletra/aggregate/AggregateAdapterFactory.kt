/*
 * Supplies Moshi adapters for aggregate content by passing every create call to a
 * StringlyTypedJsonAdapterFactory built with AggregateContent as base type, "image" mapped to
 * AggregateImage, and AggregateItem as fallback.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class AggregateAdapterFactory: JsonAdapter.Factory {

    private val delegate = StringlyTypedJsonAdapterFactory(
            baseType = AggregateContent::class.java,
                    nameValuesToAdapterTypes = mapOf(
                    "image" to AggregateImage::class.java
                        ),
            fallbackType = AggregateItem::class.java
    )

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return delegate.create(type, annotations, moshi)
    }



}
