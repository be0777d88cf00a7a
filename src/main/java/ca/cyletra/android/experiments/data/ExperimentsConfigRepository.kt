package ca.cyletra.android.experiments.data

/**
 * Gets, caches and provides an instance of [ExperimentsConfig].
 */
interface ExperimentsConfigRepository {
    /**
     * Returns the cached config, or null when none is stored or it cannot be read.
     */
    fun get(): ExperimentsConfig?
    suspend fun fetchAndPersist()
}
