/*
 * Builds a User from Bundle entries: ids, tier and current experiment.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

internal class ExperimentUserSupplier : DalSupplier<User> {
    override fun supply(values: Bundle): User {

        // cbc is derived from both cbcuserid and userIdCbcPlus; the latter is also kept as
        // cbcplus.
        val cbcId = setCBCIdBasedOnAuthentication(
            values.getNonEmptyStringOrNull("cbcuserid"),
            values.getNonEmptyStringOrNull("userIdCbcPlus")
        )

        val userId = User.Id(
            cbc = cbcId,
            lr = values.getNonEmptyStringOrNull("userIdLR"),
            cbcplus = values.getNonEmptyStringOrNull("userIdCbcPlus")
        )

        // tier defaults to free on null; experiment id and variant become single-item lists or
        // stay null.
        return User(
            id = userId,
            tier = values.getNonEmptyStringOrNull("userTier") ?: "free",
            experiment = User.Experiment(
                id = values.getNonEmptyStringOrNull("current_experiment_id")?.let(::listOf),
                variant = values.getNonEmptyStringOrNull("current_experiment_variant")?.let(::listOf)
            )
        )
    }
}
