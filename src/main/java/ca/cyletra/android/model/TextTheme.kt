/*
 * Pairs a colour string for the light theme with one for the dark theme.
 */
package ca.cyletra.android.model

data class TextTheme(
    val lightTheme: String?,
    val darkTheme: String?,
) {
    companion object {
        /**
         * DEFAULT uses black text for the light theme and white text for the dark theme.
         */
        @JvmStatic
        val DEFAULT: TextTheme = TextTheme("#000000", "#ffffff")
    }
}
