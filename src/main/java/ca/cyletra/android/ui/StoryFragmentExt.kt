package ca.cyletra.android.ui

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Holds the coroutine scope used when binding story items, with static
 * functions for starting and cancelling it from Java.
 */
object StoryFragmentExt {
    /**
     * beginScope must run before any bindTweet call that uses the default scope, or reading this
     * throws UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: CoroutineScope

    @JvmStatic
    fun beginScope() {
        // A fresh Job each time, because a cancelled scope cannot launch new coroutines.
        coroutineScope = CoroutineScope(Job())
    }

    @JvmStatic
    fun endScope() {
        // Cancels every pending Tweet fetch started in this scope.
        coroutineScope.cancel()
    }
}
