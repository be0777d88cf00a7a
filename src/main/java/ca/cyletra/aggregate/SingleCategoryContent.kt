/*
 * Contract for content tied to one category; every property is nullable, so implementers may leave
 * any unset.
 */
package ca.cyletra.aggregate

interface SingleCategoryContent {
    val categoryId: Int?
    val categoryOrderLineupId: String?
    val categoryLineupSlug: String?
    val categorySlug: String?
    val categoryName: String?
    val categoryImage: String?
    val categoryTracking: Tracking?
}
