/*
 * Suspending lookup of the section items listed under a given filename.
 */
package ca.cyletra.android.sections

interface SectionsRepository {
    suspend fun getSectionItems(filename: String): List<SectionItem>
}
