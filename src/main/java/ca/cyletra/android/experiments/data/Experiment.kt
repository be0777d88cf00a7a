package ca.cyletra.android.experiments.data

/**
 * An experiment with its variant and policy. Metadata is looked up by key and reward goals are reported
 * through the given functions.
 */
class Experiment(
    val name: String,
    val variant: String,
    val policy: String,
    private val sendReward: (goal: String) -> Unit,
    private val getMetadata: (key: String) -> String
) {
    /**
     * Delegates to the lookup function on every call, so values are not cached here.
     */
    fun get(key: String): String = getMetadata(key)
    fun reward(goal: String) = sendReward(goal)

    /**
     * Only name, variant and policy appear; the two functions are left out.
     */
    override fun toString(): String {
        return "name=$name" +
            ", variant=$variant" +
            ", policy=$policy"
    }
}
