package ca.cyletra.android.experiments.data

/**
 * Gets, caches and provides an instance of [ExperimentsConfig].
 */
interface ExperimentsConfigRepository {
    /**
     * Returns the cached config, the bundled default when none is stored, or null when it cannot be
     * read.
     */
    fun get(): ExperimentsConfig?
    suspend fun fetchAndPersist()
}
