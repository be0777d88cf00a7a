package ca.cyletra.android.data.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/**
 * Wrapper function to run with Room's SupportSQLiteDatabase#beginTransaction
 * or suspend version depending on use case
 */
class Transactor(private val database: RoomDatabase) {
    /**
     * For suspend callers; the block may call other suspend DAO methods inside one transaction.
     */
    suspend fun <R> withTransaction(block: suspend () -> R): R =
        database.withTransaction(block)

    /**
     * Blocking variant; must not run on the main thread.
     */
    fun runInTransaction(runnable: Runnable) {
        database.runInTransaction(runnable)
    }
}
