/*
 * Callback interface that receives a possibly null list of ContentValues.
 */
package ca.cyletra.android.data.callbacks

import android.content.ContentValues

import java.util.ArrayList

interface DataHandlerCallback {
    fun call(values: ArrayList<ContentValues>?)
}
