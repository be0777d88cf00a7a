/*
 * Backs the experiment vendor interface with the Fenvilio SDK. initialize starts the lazily built
 * client on the coroutine scope, while getExperiment pushes session traits, selects a variant per
 * owner, keeps it only if the repository config lists it as running, wraps it in an Experiment and
 * sends identify tracking the first time each name appears. Rewards go out asynchronously through
 * a lambda captured in each Experiment. getExperiment does not need initialize to have run,
 * because the client is built on first use either way.
 */
package ca.cyletra.android.experiments.fenvilio

import android.content.Context
import android.util.Log

import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.experiments.data.Experiment
import ca.cyletra.android.experiments.data.ExperimentOwner
import ca.cyletra.android.experiments.data.ExperimentVendor
import ca.cyletra.android.experiments.data.ExperimentsConfigRepository
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.Initializer
import ca.cyletra.logging.Logger

import com.fenvilio.sdk.Fenvilio
import com.fenvilio.sdk.SelectResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs experiments through the Fenvilio SDK for the owners passed in; any other owner is
 * rejected by getExperiment.
 */
internal class FenvilioDelegate(
    private val experimentOwners: Lazy<List<ExperimentOwner>>,
    private val logger: Logger,
    private val context: Context,
    private val repository: ExperimentsConfigRepository,
    private val scope: CoroutineScope,
    private val sharedPreferences: CbcSharedPreferences,
    private val cbcTracking: CbcTrackingWrapper,
    private val traits: List<Trait>
) : ExperimentVendor,
    Initializer {

    /**
     * Kotlin's default lazy is synchronized, so initialize and getExperiment racing cannot build
     * two clients.
     */
    private val fenvilio by lazy {
        Fenvilio(context)
            .also { logger.d(TAG, "Fenvilio SDK initialized") }
    }

    override fun initialize() {
        // Reading the Lazy here builds the owner list; with no owners every getExperiment call
        // would fail its check, so the SDK is never started.
        if (experimentOwners.value.isEmpty()) {
            logger.d(
                message = "No ExperimentOwners found; abandoning Fenvilio SDK initialization",
                tag = TAG
            )
            return
        }

        if (!isActive) {
            logger.d(
                message =
                "ExperimentOwners found, but config has set Fenvilio to not be active; abandoning SDK initialization",
                tag = TAG
            )
            return
        }

        // Reading the lazy property inside the coroutine builds the SDK on the scope's dispatcher;
        // the value is not kept here.
        scope.launch {
            fenvilio
        }
    }

    override fun getExperiment(owner: ExperimentOwner): Experiment? {
        // This check runs before isActive, so an unknown owner throws IllegalArgumentException
        // even while Fenvilio is inactive.
        require(experimentOwners.value.contains(owner)) {
            "ExperimentOwner not known to this class; make sure it's passed into the class constructor"
        }

        if (!isActive) {
            return null
        }

        // Runs on every call so each selection sees the traits.
        setTraits()

        // The owner's name is used as the agent code and must match a running experiment's name in
        // the config.
        val response = select(agentCode = owner.name)

        val experiment = response?.let { r ->
            Experiment(
                name = r.agent,
                variant = r.code,
                policy = r.policy,
                sendReward = { goal -> sendReward(r.agent, goal) },
                getMetadata = r::getMeta
            )
        }

        experiment?.let {
            logger.d(message = "Selected Experiment: $experiment", tag = TAG)
            trackExperiment(experiment)
        }

        return experiment
    }

    private fun trackExperiment(experiment: Experiment) {
        val experiments = sharedPreferences.getStringSet("past_experiment_ids")

        // Keyed by name only, so a later variant change for an experiment already seen is not sent
        // again.
        if (experiments.contains(experiment.name)) return

        cbcTracking.trackIdentify(experiment.name, experiment.variant)

        experiments.add(experiment.name)
        // Writes back the whole set so later selections skip this experiment.
        sharedPreferences.putStringSet("past_experiment_ids", experiments)
    }

    private fun sendReward(agent: String, goal: String) {
        // The caller gets no result; the response is only logged.
        scope.launch {
            val response = fenvilio.Reward(goal)
            logger.d(
                message =
                "Attempted to reward goal '$goal' via agent '$agent'. " +
                    "Got response value ${response.acceptedValue(agent)}.",
                tag = TAG
            )
        }
    }

    private fun select(agentCode: String): SelectResponse? {
        val response = fenvilio.Select(agentCode)

        Log.d(
            TAG,
            "agentCode: $agentCode, " +
                    "SelectResponse: ${response.code}, " +
                    "agent: ${response.agent}, " +
                    "policy: ${response.policy}, " +
                    "isStopped: ${isStopped(response)}"
        )

        // For example, code "A" with policy "none" returns null even when the config marks the
        // experiment as running.
        if (isStopped(response)) {
            logger.d(message = "Selected stopped experiment '$agentCode'", tag = TAG)
        } else if (repository.get()?.runningExperiments?.any { it.name == agentCode && it.isRunning } == true) {
            return response
        } else {
            logger.d(message = "Experiment not found in running experiments", tag = TAG)
        }

        return null
    }

    private fun isStopped(response: SelectResponse): Boolean {
        // Both must hold; code "A" with any other policy is not treated as stopped.
        return response.code == "A" && response.policy == "none"
    }

    /**
     * A config that can't be read counts as active; before any fetch the bundled default decides.
     */
    private val isActive get() = repository.get()?.isActive ?: true

    private fun setTraits() {
        if (traits.isEmpty()) return
        // Each trait becomes "name:value", such as a trait named region with value east giving
        // "region:east", and all are passed as varargs.
        fenvilio.setSessionTraits(*traits.map { "${it.name}:${it.value}" }.toTypedArray())
    }

    companion object {
        private const val TAG = "FenvilioDelegate"
    }
}
