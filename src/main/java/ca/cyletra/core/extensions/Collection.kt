/*
 * Returns the elements found in exactly one collection, e.g. [1,2,3] and [2,3,4] give {1,4}.
 */
package ca.cyletra.core.extensions

import kotlin.collections.subtract
import kotlin.collections.union

fun <E> Collection<E>.symmetricDifference(other: Collection<E>) = this.subtract(other) union other.subtract(this)
