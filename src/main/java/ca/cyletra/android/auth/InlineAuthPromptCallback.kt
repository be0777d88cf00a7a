package ca.cyletra.android.auth

/**
 * Implemented by screens that show the inline sign-in or registration prompt.
 */
interface InlineAuthPromptCallback {

    /**
     * Function used to trigger a callback when click on Inline authentication prompt's button (Your Sign in or registration is required)
     */
    fun handleInlineAuthPromptClick(url: String?, storyId: String?, contentType: String?)

}
