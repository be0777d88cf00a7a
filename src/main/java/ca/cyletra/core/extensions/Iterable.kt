/*
 * Returns the first non-null result of transform, stopping at that element and skipping the rest.
 */
package ca.cyletra.core.extensions

import java.util.NoSuchElementException

fun <T, R : Any> Iterable<T>.firstNotNull(transform: (T) -> R?): R {
  for (element in this) {
    val result = transform(element)
    if (result != null) return result
  }
  // Reached when the collection is empty or every element maps to null.
  throw NoSuchElementException()
}
