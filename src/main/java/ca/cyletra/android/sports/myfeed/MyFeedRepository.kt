/*
 * Exposes the saved feed id set both as a stream and as a snapshot.
 */
package ca.cyletra.android.sports.myfeed

import kotlinx.coroutines.flow.Flow

interface MyFeedRepository {
    fun myFeedIds(): Flow<Set<String>>

    fun getMyFeedIds(): Set<String>
}
