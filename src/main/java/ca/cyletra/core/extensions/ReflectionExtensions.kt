/*
 * Runs the block for every field declared directly on the receiver's class whose value is
 * non-null.
 */
package ca.cyletra.core.extensions

fun Any.forEachClassFieldNonNull(block: (name: String, value: Any) -> Unit) = javaClass.declaredFields.forEach {
    // Lets private fields be read as well.
    it.isAccessible = true
    val value = it.get(this)
    if (value != null) block(it.name, value)
}
