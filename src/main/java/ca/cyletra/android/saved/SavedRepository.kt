/*
 * Contract for streaming saved items and removing them by id.
 */
package ca.cyletra.android.saved

import kotlinx.coroutines.flow.Flow

interface SavedRepository {
    fun querySavedItems(): Flow<List<SavedItem>>
    suspend fun unsave(ids: List<String>)
}
