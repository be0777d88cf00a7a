/*
 * Describes the filters for an aggregate query and turns an implementation's non-null fields into
 * either a sorted identifying string or a query map. Both helpers use reflection over
 * javaClass.declaredFields of the concrete class, so keys are field names, and fields inherited
 * from a superclass are not read.
 */
package ca.cyletra.aggregate

interface AggregateParameters {
    val q: String?
    val type: String?
    val typeSet: String?
    val categorySlug: String?
    val categorySet: String?
    val sourceId: String?
    val categoryIds: String?
    val minPubDate: String?
    val maxPubDate: String?
    val pageSize: Int?
    val page: Int?
    val date: String?
    val sort: String?
    val sortOrder: String?
    val source: String?
    val sourceIds: String?
    val excludedCategorySet: String?
    val excludedSourceIds: String?
    val tags: String?
    val authorSourceId: String?
    val relatedMediaId: String?
    val flag: String?
    val targets: String?
    val subjects: String?
    val subjectsSet: String?
    val includeCount: Boolean?
    val orderLineupId: String?
    val lineupSlug: String?
    val search: String?
    val inline: String?
    val standaloneOnly: Boolean?

}

// Helper function to get the set field names and values as a string, excluding the page
fun AggregateParameters.name(): String {
    val fieldValues = mutableListOf<String>()

    // Use reflection to get all properties of the data class
    val fields = this.javaClass.declaredFields
    for (field in fields) {
        // Needed because Kotlin backing fields are private.
        field.isAccessible = true
        val value = field.get(this)
        // Leaving out page makes queries that differ only in page give the same name; CREATOR is
        // the static field Parcelable classes declare.
        if (value != null && field.name != "page" && !field.name.isHiddenParcelableField()) {
            fieldValues.add("[${field.name}]=$value")
        }
    }

    // Sorting removes any dependence on field order; q="a" and pageSize=20 give
    // "[pageSize]=20,[q]=a".
    return fieldValues.sorted().joinToString(",")
}

@Throws(IllegalAccessException::class)
fun AggregateParameters.toQueryMap(): Map<String, String> {
    val queryMap = mutableMapOf<String, String>()

    // Use reflection to get all declared fields of the data class
    val fields = this.javaClass.declaredFields
    for (field in fields) {
        field.isAccessible = true
        val value = field.get(this)

        // Unlike name(), page is kept here, and values are sent as toString(), so a Boolean
        // becomes "true" or "false".
        if (value != null && !field.name.isHiddenParcelableField()) {
            queryMap[field.name] = value.toString()
        }
    }
    return queryMap
}

/**
 * Matched by exact name only.
 */
private fun String.isHiddenParcelableField(): Boolean = this == "CREATOR"
