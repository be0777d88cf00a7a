package ca.cyletra.android.navigation

/**
 * Keys used when passing deep link data.
 */
object DeepLink {
    /**
     * Bundle or intent extra keys; renaming them breaks callers that pass deep link data.
     */
    const val actionKey = "deep_link_action"
    const val graphIdKey = "deep_link_graph_id"
    const val shortcutKey = "deep_link_shortcut"
}
