package ca.cyletra.android.experiments.data

/**
 * Use to describe the owner of your [Experiment]
 */
interface ExperimentOwner {
    /**
     * Identifies the owner when asking an ExperimentVendor for its experiment.
     */
    val name: String
}
