/*
 * Describes a device by identity, operating system and location through nested data classes whose
 * every field defaults to null, allowing partial values.
 */
package ca.cyletra.android.data.model

data class Device(
    val id: Id? = null,
    val os: Os? = null,
    val geo: Geo? = null,
) {

    data class Id(
        val uuid: String? = null,
        val gaid: String? = null
    )

    data class Os(
        val name: String? = null,
        val version: String? = null
    )

    data class Geo(
        val city: String? = null,
        val region: String? = null,
        val country: String? = null
    )
}
