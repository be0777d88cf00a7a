package ca.cyletra.android.navigation

/**
 * `name` attribute of the `<navigation/>` XML tag, i.e. that tells which nav graph to load
 * for bottom navigation.
 */
interface NavigationConfigName {
    /**
     * Must equal the name attribute of the navigation XML tag.
     */
    val name: String
}
