/*
 * Supplies a section tab title from an experiment and records a reward when a section is clicked;
 * since getExperiment returns null, getSectionTitle yields null and sectionClicked does nothing.
 */
package ca.cyletra.android.sections

import android.content.res.Resources

import ca.cyletra.android.R
import ca.cyletra.android.experiments.data.Experiment
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor

class SectionsTabTitleExperiment(
    private val experimentVendor: ExperimentVendor,
    resources: Resources,
) : ExperimentOwner,
    SectionsTabTitleReward {
    override val name: String = resources.getString(R.string.section_experiment_name)
    private val reward: String = resources.getString(R.string.section_experiment_goal)
    fun getSectionTitle() = getExperiment()?.get("sectionTitle")

    override fun sectionClicked() {
        // The reward sent is the goal string resolved once at construction.
        getExperiment()?.reward(reward)
    }

    // No experiment is currently active
    private fun getExperiment(): Experiment? = null
}
