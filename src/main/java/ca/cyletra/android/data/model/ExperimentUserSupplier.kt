package ca.cyletra.android.data.model

import android.os.Bundle

internal class ExperimentUserSupplier : DalSupplier<User> {
    override fun supply(values: Bundle): User {

        // The cbc id is chosen from the signed-in id and the CBC Plus id, so both keys are passed
        // even when one is null.
        val cbcId = setCBCIdBasedOnAuthentication(
            getNonEmptyStringOrNull(values, "cbcuserid"),
            getNonEmptyStringOrNull(values, "userIdCbcPlus")
        )

        val userId = User.Id(
            cbc = cbcId,
            lr = getNonEmptyStringOrNull(values, "userIdLR"),
            plus = getNonEmptyStringOrNull(values, "userIdCbcPlus")
        )

        return User(
            id = userId,
            tier = getNonEmptyStringOrNull(values, "userTier") ?: "free",
            experiment = User.Experiment(
                id = getNonEmptyStringOrNull(values, "current_experiment_id")?.let(::listOf),
                variant = getNonEmptyStringOrNull(
                    values,
                    "current_experiment_variant"
                )?.let(::listOf)
            )
        )
    }
}
