/*
 * Requests a synchronous update for the story with the given id through processUpdate, with empty
 * extras, and returns its result.
 */
package ca.cyletra.android.data.helper

import android.os.Bundle

fun PolopolyHelper.download(id: String): Boolean {
    return processUpdate(
        PolopolyHelper.buildDataUri("story", id),
        Bundle()
    )
}
