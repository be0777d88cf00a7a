package ca.cyletra.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Extension function which allows to obtain a reference to the theme attribute, defined in [attrRes],
 * of the app context theme.
 * @param attrRes The id of the attribute to be resolved and retrieved from the application theme.
 * @return The associated value, in case such attribute is found.
 */
@ColorInt
fun Context.resolveThemedAttr(@AttrRes attrRes: Int): Int {
    // The attribute is resolved through the context theme, so the same id can yield different
    // colors under light and dark themes.
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    // If the attribute is missing, resolveAttribute fails and this returns whatever data the fresh
    // TypedValue holds, not a thrown error.
    return typedValue.data
}

/**
 * Extension function which launches the suspending [block] action within [coroutineScope],
 * allowing for BroadcastReceiver to execute their actions asynchronous to the main Thread
 * and before the broadcast is finished.
 * @param coroutineScope The coroutine scope handling the execution of the suspending action.
 * @param block The operation to be asynchronously performed.
 */
fun BroadcastReceiver.goAsync(coroutineScope: CoroutineScope, block: suspend () -> Unit) {
    // Must be called synchronously inside onReceive; the returned result keeps the broadcast alive
    // until finish is called.
    val pendingResult = goAsync()
    coroutineScope.launch {
        try {
            block()
        } finally {
            // Finishing in finally releases the broadcast even when block throws or the coroutine
            // is cancelled.
            pendingResult.finish()
        }
    }
}

/**
 * Truncated to 23 characters, the length limit older Android versions placed on log tags.
 */
val Any.TAG: String
    get() = if (!javaClass.isAnonymousClass) {
        javaClass.simpleName.let {
            if (it.length > 23) it.substring(0, 23) else it
        }
    } else {
        javaClass.name.let {
            // Anonymous classes keep the end of their binary name, such as the trailing "$1", so
            // the enclosing class stays recognizable.
            if (it.length > 23) it.substring(it.length - 23, it.length) else it
        }
    }
