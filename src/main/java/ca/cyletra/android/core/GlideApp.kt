/*
 * Gives Java and Kotlin callers one static entry point. Each overload returns the RequestManager
 * Glide picks for that context, activity, fragment or view, which ties the loads to its lifecycle.
 */
package ca.cyletra.android.core

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point of the app's image loads. The app has no Glide module of its own, so each call is
 * handed on to [Glide.with].
 */
object GlideApp {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}
