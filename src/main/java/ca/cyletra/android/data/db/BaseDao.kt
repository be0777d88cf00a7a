package ca.cyletra.android.data.db

/**
 * Basic database CRUD Operations interface.
 * @param T Data Class Record.
 */
interface BaseDao<T> {

    /**
     * Insert a record
     * @param t
     * @return the rowId of the inserted record
     */
    fun insert(t: T): Long

    /**
     * Insert multiple records
     * @param t List of records
     * @return list of longs which is the row-ids of the inserted records
     */
    fun insert(t: List<T>): List<Long>

    /**
     * Update a specific record
     * @param t Record
     * @return number of records affected
     */
    fun update(t: T): Int

    /**
     * Update multiple records
     * @param t List of records
     * @return number of records affected
     */
    fun update(t: List<T>): Int

    /**
     * Deletes a specific record
     * @param t Record
     * @return number of records affected
     */
    fun delete(t: T): Int

    /**
     * Deletes multiple records
     * @param t List of records
     * @return number of records affected
     */
    fun delete(t: List<T>): Int
}
