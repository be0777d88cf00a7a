package ca.cyletra.android.sections

/**
 * Lets callers report a section click without depending on the experiment class.
 */
interface SectionsTabTitleReward {
    /**
     * Reward if user clicks on section
     */
    fun sectionClicked()
}
