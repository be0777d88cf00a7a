/*
 * Stores and reads AggregateItem rows through Room, keyed by screen and an optional subscreen; the
 * subscreenName column also holds source ids for the source-id queries and deletes. Reads for
 * display return Flows of LineupItem that Room re-emits when the table changes, while maintenance
 * reads and deletes are one-shot suspend calls. insertWithMediation merges a fetched page into the
 * table. It refreshes every stored row that shares an incoming id, and inserts new rows only for
 * items not already stored under the same screen and subscreen.
 */
package ca.cyletra.android.lineup

import androidx.room.Dao
import androidx.room.Query
import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.BaseDaoSuspending
import kotlinx.coroutines.flow.Flow

@Dao
interface LineupItemDao : BaseDaoSuspending<AggregateItem> {

    @Query("DELETE FROM AggregateItem where screenName = :screenName and subscreenName = :subscreenName")
    suspend fun deleteByScreenAndSubscreenName(screenName: String, subscreenName: String)
    @Query("DELETE FROM AggregateItem where screenName = :screenName")
    suspend fun deleteByScreenName(screenName: String)
    @Query("DELETE FROM AggregateItem where screenName = :screenName and subscreenName = :sourceId")
    suspend fun deleteByScreenNameAndSourceId(screenName: String, sourceId: String)
    @Query("DELETE FROM AggregateItem WHERE screenName != :screenName")
    suspend fun deleteAllScreensExcept(screenName: String)

    @Query("SELECT * FROM AggregateItem WHERE screenName = :screenName and subscreenName = :subscreenName")
    fun queryLineupItemsByScreenAndSubscreenName(
        screenName: String,
        subscreenName: String
    ): Flow<List<LineupItem>>

    /**
     * Matches only rows without a subscreen, so rows saved with a subscreen never appear in this
     * list.
     */
    @Query("SELECT * FROM AggregateItem WHERE screenName = :screenName and subscreenName IS NULL")
    fun queryLineupItemsByScreenName(screenName: String): Flow<List<LineupItem>>

    @Query("SELECT * FROM AggregateItem WHERE subscreenName = :sourceId LIMIT 1")
    suspend fun queryBySourceId(sourceId: String): AggregateItem?

    @Query("SELECT * FROM AggregateItem WHERE screenName = :screenName")
    suspend fun queryByScreenName(screenName: String): List<AggregateItem>

    @Query("SELECT * FROM AggregateItem WHERE id in (:ids)")
    suspend fun queryByIds(ids: List<String>): List<AggregateItem>

    @Query("SELECT * FROM AggregateItem")
    suspend fun queryAll(): List<AggregateItem>

    /**
     * Example: incoming A and B for screen "X" with no subscreen, where A is stored once under "X"
     * and once under "Y". Both A rows are updated in place and only B is inserted. If A were
     * stored only under "Y", that row would be updated and A would also be inserted for "X".
     */
    suspend fun insertWithMediation(screenName: String, aggregateItems: List<AggregateItem>, subscreenName: String? = null, page: Int = 1){
        // Keeps the first occurrence of each id, so later duplicates in the fetched list are
        // dropped.
        val uniqueList = aggregateItems.distinctBy { it.id }
        val cachedItems = queryByIds(uniqueList.map { it.id }).toMutableList()
        val toInsertWithoutId = mutableListOf<AggregateItem>()
        val toUpdate = mutableListOf<AggregateItem>()
        for(item in uniqueList){
            // Several stored rows can share one id when the same item sits on different screens.
            val previousItems = cachedItems.filter { it.id == item.id }
            for (previousItem in previousItems){
                if(previousItem.screenName == screenName && previousItem.subscreenName == subscreenName){
                    // there was one from the same screen (with the same name)
                    toInsertWithoutId += item
                }
                // Keeps the stored row's key, screen, subscreen and page, so only its content is
                // refreshed, wherever that row lives.
                toUpdate += item.copy(localId = previousItem.localId, screenName = previousItem.screenName, subscreenName = previousItem.subscreenName, page = previousItem.page)
            }
            // Each id occurs once in uniqueList, so matched rows are never needed again; removing
            // them shortens later searches.
            cachedItems.removeAll(previousItems)
        }
        /** If there is an item in the database with the same name & subscreen (Ex: Canada) and same ID
         *  than this means the item is not new and it is already correctly rendered. Probably cached in
         *  a previous request and the list was "expanded".*/
        if(toUpdate.isNotEmpty()){
            update(toUpdate)
        }
        if(toInsertWithoutId.isEmpty()){
            insert(uniqueList.map{it.copy(screenName = screenName, subscreenName = subscreenName, page = page)})
        }
        else{
            // subtract drops exactly the items already stored under this screen and subscreen; the
            // rest are stamped with this screen, subscreen and page.
            insert((uniqueList.subtract(toInsertWithoutId)).map{it.copy(screenName = screenName, subscreenName = subscreenName, page = page)})
        }
    }

}
