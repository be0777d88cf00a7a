package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter

// The label key is left at its default; subtypes are chosen by the "type" value, unknown ones fall back to Unknown.
class ComponentAdapterFactory : JsonAdapter.Factory by StringlyTypedJsonAdapterFactory(Component::class.java,
    nameValuesToAdapterTypes = mapOf(
        "bulletpoint" to BulletPoint::class.java,
        "relatedlink" to RelatedLink::class.java
    ),
    fallbackType = Unknown::class.java
)
