/*
 * Lists the kinds of navigation screens as plain constants.
 */
package ca.cyletra.android.navigation

public enum class ScreenType {
    SubNavigation,
    SingleLayout,
    MultiLayout,
    Saved,
    Sections,
    WebView,
    Local,
    MyFeed,
    Schedule
}
