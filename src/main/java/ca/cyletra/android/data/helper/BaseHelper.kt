/*
 * Sets the contract for Context-bound helpers that apply an update for a data Uri and its extras,
 * either synchronously with a Boolean result or asynchronously.
 */
package ca.cyletra.android.data.helper

import android.content.Context
import android.net.Uri
import android.os.Bundle

import java.io.IOException

abstract class BaseHelper(@JvmField protected var mContext: Context) {
    @Throws(IOException::class)
    abstract fun processUpdate(uri: Uri, extras: Bundle): Boolean

    @Throws(IOException::class)
    abstract fun processUpdateAsync(uri: Uri, extras: Bundle)
}
