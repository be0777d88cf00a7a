/*
 * Wraps an event name, its data map and its DAL request; getName returns the action, and toString
 * leaves out the request.
 */
package ca.cyletra.android.analytics

import ca.cyletra.android.data.entities.DalRequest

/**
 * A tracked event: its [action] (the event name, e.g. "LOADED"), the values trackers read from it,
 * and the DAL request it was built from.
 */
class Event(
    val action: String,
    val data: Map<String, Any?>?,
    val dalRequest: DalRequest?
) {
    fun getName(): String = action

    override fun toString(): String = "Event(action=$action, data=$data)"
}
