/*
 * Component subtype holding one bullet's text, picked when type is "bulletpoint".
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulletPoint(
    override val type: String,
    val text: String
) : Component()
