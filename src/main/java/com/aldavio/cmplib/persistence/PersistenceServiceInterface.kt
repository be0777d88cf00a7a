/*
 * Contract for reading and writing boolean flags by PersistenceKey.
 */
package com.aldavio.cmplib.persistence

interface PersistenceServiceInterface {
    fun getBoolValueForKey(key: PersistenceKey): Boolean?
    fun setBoolValueForKey(key: PersistenceKey, value: Boolean)
}
