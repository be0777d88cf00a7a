/*
 * Lists persistence keys, each mapped to its stored string identifier.
 */
package com.aldavio.cmplib.persistence

enum class PersistenceKey(val identifier: String) {
    ATT("Persistence_ATT")

}
