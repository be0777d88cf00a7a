package ca.cyletra.android.twitter

/**
 * Theme to apply to the embedded tweet.
 *
 * @param value The value to use when calling the API.
 */
enum class TweetTheme(val value: String) {
    /**
     * Only this string reaches the API as the theme parameter, so the constant name can change
     * freely.
     */
    LIGHT("light"),
    DARK("dark")
}
