package ca.cyletra.android.alerts

/**
 * Tag used for this screen's log output.
 */
private const val LOG_TAG = "AlertFragment"
