/*
 * Pairs an AggregateRequest with a string key that names it.
 */
package ca.cyletra.android.data.service

import ca.cyletra.aggregate.AggregateRequest

data class KeyedAggregateRequest(val key: String, val aggregateRequest: AggregateRequest)
