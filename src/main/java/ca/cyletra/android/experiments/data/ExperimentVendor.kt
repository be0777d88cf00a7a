package ca.cyletra.android.experiments.data

/**
 * Used to retrieve an [Experiment]
 */
interface ExperimentVendor {
    /**
     * Always returns an Experiment, never null, for the given owner.
     */
    fun getExperiment(owner: ExperimentOwner) : Experiment
}
