/*
 * User profile with optional ids, tier, experiment lists and consent. Only consent can be changed
 * after construction.
 */
package ca.cyletra.android.data.model

data class User(
    val id: Id? = null,
    val tier: String? = null,
    val experiment: Experiment? = null,
    var consent: String? = null,
) {
    data class Id(
        val cbc: String? = null,
        val lr: String? = null,
        val cbcplus: String? = null,
    )

    data class Experiment(
        val id: List<String>? = null,
        val variant: List<String>? = null,
    )
}
