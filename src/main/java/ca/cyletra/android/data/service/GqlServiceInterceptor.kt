/*
 * OkHttp interceptor that still sends each request, then swaps the response body for the text of
 * the gql_response.json asset, keeping the real status and headers.
 */
package ca.cyletra.android.data.service

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class GqlServiceInterceptor(context: Context) : Interceptor {

    /**
     * The asset is read on the first intercept and reused by this instance afterward.
     */
    private val mockResponse: String by lazy {
        context.assets.open("gql_response.json").bufferedReader().use { it.readText() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseBody: ResponseBody = ResponseBody.create(null, mockResponse)
        return response.newBuilder()
            .body(responseBody)
            .build()
    }
}
