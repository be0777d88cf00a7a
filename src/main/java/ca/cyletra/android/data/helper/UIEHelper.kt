/*
 * Reads and writes a plus id and user uid in an encrypted preference store that may be absent.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.data.persistent.CbcEncryptedPreference

class UIEHelper(private val cbcEncryptedPreference: CbcEncryptedPreference?) {

    /**
     * Returns null when there is no store or no stored id; otherwise it returns whether the id is
     * non-empty.
     */
    fun hasPlusId(): Boolean? {
        val plusId = cbcEncryptedPreference?.cbcPlusId ?: return null
        return plusId.isNotEmpty()
    }

    /**
     * A null or empty id is ignored, so the stored value stays.
     */
    fun savePlusId(id: String?) {
        if (id.isNullOrEmpty().not()) {
            cbcEncryptedPreference?.cbcPlusId = id
        }
    }

    fun fetchUid(): String? {
        val uid = cbcEncryptedPreference?.userUId
        return if (uid.isNullOrEmpty()) null
        else uid
    }
}
