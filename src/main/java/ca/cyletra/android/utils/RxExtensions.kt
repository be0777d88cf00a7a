/*
 * Supplies a transformer for compose() that keeps a Single's work off the main thread while its
 * result returns there. @JvmStatic lets Java call it as a plain static method.
 */
package ca.cyletra.android.utils

import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxExtensions {

    /**
     * Subscribes on the io scheduler and delivers the result on the main thread.
     */
    @JvmStatic
    fun <T> applySchedulers(): SingleTransformer<T, T> = SingleTransformer { single ->
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
