/*
 * Stores and reads boolean flags through a Settings instance, using each PersistenceKey's
 * identifier as the storage key.
 */
package com.aldavio.cmplib.persistence

import com.russhwolf.settings.Settings

class PersistenceService() : PersistenceServiceInterface {
    private val settings: Settings = Settings()

    /**
     * Null means the key was never set.
     */
    override fun getBoolValueForKey(key: PersistenceKey): Boolean? {
        return settings.getBooleanOrNull(key.identifier)
    }

    override fun setBoolValueForKey(key: PersistenceKey, value: Boolean) {
        settings.putBoolean(key.identifier, value)
    }
}
