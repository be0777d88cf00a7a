/*
 * Extensions that walk a cursor from its current position to the end with moveToNext, then close
 * it through use, even when the block throws.
 */
package ca.cyletra.android.data.db

import android.database.Cursor

/**
 * Query the cursor row by row
 */
fun Cursor.forEach(block: (Cursor) -> Unit) = use {
    while (it.moveToNext()) {
        block(it)
    }
}
/**
 * Each row's result is collected in order, so a cursor that has no rows left gives an empty list.
 */
fun <R> Cursor.map(block: (Cursor) -> R): List<R> {
    val list = mutableListOf<R>()
    use {
        while (it.moveToNext()) {
            list.add(block(it))
        }
    }
    return list
}
