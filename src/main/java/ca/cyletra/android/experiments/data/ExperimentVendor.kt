package ca.cyletra.android.experiments.data

/**
 * Used to retrieve an [Experiment]
 */
interface ExperimentVendor {
    /**
     * Returns the owner's Experiment, or null when the owner has no running experiment.
     */
    fun getExperiment(owner: ExperimentOwner) : Experiment?
}
