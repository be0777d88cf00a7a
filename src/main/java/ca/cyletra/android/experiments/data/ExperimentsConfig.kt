/*
 * Holds whether experiments are active and which experiments are running.
 */
package ca.cyletra.android.experiments.data

data class ExperimentsConfig(val isActive: Boolean, val runningExperiments: List<RunningExperiment>)
