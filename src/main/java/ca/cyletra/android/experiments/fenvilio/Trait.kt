package ca.cyletra.android.experiments.fenvilio

/**
 * A session trait passed to Fenvilio before every selection.
 */
internal interface Trait {
    val name: String
    val value: String
}
