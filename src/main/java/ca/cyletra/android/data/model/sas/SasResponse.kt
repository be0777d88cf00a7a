package ca.cyletra.android.data.model.sas

import kotlin.jvm.JvmStatic

/**
 * A SasResponse holds the data as arrived in the server ad response
 *
 */
data class SasResponse(val session: List<String>, val ts: Long, val id: String){

    companion object {

        /**
         * A single shared instance with no session, ts -1 and an empty id marks a missing
         * response.
         */
        private val EMPTY = SasResponse(emptyList(),-1, "")

        @JvmStatic fun empty(): SasResponse = EMPTY
    }


}
