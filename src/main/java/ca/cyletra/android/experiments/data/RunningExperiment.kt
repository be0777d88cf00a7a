/*
 * Holds one experiment's name and whether it is currently running.
 */
package ca.cyletra.android.experiments.data

data class RunningExperiment(val isRunning: Boolean, val name: String)
