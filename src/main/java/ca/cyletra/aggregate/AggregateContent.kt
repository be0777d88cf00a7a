/*
 * Groups the aggregate models under BaseContent without adding members of its own.
 */
package ca.cyletra.aggregate

import ca.cyletra.core.BaseContent

interface AggregateContent : BaseContent
