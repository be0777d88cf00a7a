/*
 * Declares the two suspend lookups for listen content, each returning a Resource.
 */
package ca.cyletra.android.listen

import ca.cyletra.android.model.MediaItem
import ca.cyletra.core.Resource

interface ListenRepository {
    suspend fun getTheWorldThisHour(): Resource<MediaItem>
    suspend fun getLiveRadio(): Resource<List<MediaItem>>
}
