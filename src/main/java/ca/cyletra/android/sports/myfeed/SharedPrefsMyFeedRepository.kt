/*
 * Reads the selected category ids preference directly, or as a flow that re-reads it whenever the
 * changes helper signals that key.
 */
package ca.cyletra.android.sports.myfeed

import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class SharedPrefsMyFeedRepository(
    private val prefs: CbcSharedPreferences,
) : MyFeedRepository {
    override fun myFeedIds(): Flow<Set<String>> =
      prefs.sharedPreference.changes(
          prefs.selectedCategoryIdsPrefsKey
      ).map {
          getMyFeedIds()
      }.onStart {
          // Emits the current set as soon as collection starts, before any change signal arrives.
          emit(getMyFeedIds())
      }

    override fun getMyFeedIds() =
        prefs.selectedCategoryIds
}
