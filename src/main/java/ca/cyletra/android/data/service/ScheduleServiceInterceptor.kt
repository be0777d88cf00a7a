/*
 * OkHttp interceptor that still makes the real call but swaps every response body for the
 * broadcast_schedule.json asset, keeping the status and headers.
 */
package ca.cyletra.android.data.service

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ScheduleServiceInterceptor(context: Context) : Interceptor {

    /**
     * The asset is read once, on the first intercepted call, and reused after that.
     */
    private val mockResponse: String by lazy {
        context.assets.open("broadcast_schedule.json")
            .bufferedReader().use { it.readText() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.proceed(chain.request()).apply {
            val responseBuilder = newBuilder()
                .body(ResponseBody.create(null, mockResponse))

            return responseBuilder.build()
        }
    }
}
