/*
 * Holds the list of graph descriptions that make up the navigation setup.
 */
package ca.cyletra.android.navigation

data class NavigationConfig(val graphDescriptions: List<GraphDescription>)
