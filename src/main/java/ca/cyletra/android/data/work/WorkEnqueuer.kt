package ca.cyletra.android.data.work

/**
 * Starts background work; the Koin module binds it to DalWorkEnqueuer.
 */
interface WorkEnqueuer {

    fun enqueue()

}
