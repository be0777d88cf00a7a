package ca.cyletra.android.data.callbacks

import android.os.Parcelable

import java.io.Serializable

/**
 * Being Parcelable and Serializable lets the callback travel inside a Bundle or Intent.
 */
interface CallbackWithResult : Parcelable, Serializable {
    /**
     * Executes a callback upon success or failure of a prior operation.
     *
     * @param success : Allows communication of the prior operation's result to the following callback.
     */
    fun call(success: Boolean)
}
