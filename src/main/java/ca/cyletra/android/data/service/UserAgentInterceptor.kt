/*
 * Rewrites each outgoing OkHttp request with the User-Agent read from UserAgentProvider on every
 * call, then passes it down the chain.
 */
package ca.cyletra.android.data.service

import ca.cyletra.core.UserAgentProvider

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's own User-Agent with every request, in place of OkHttp's default.
 */
class UserAgentInterceptor(private val userAgentProvider: UserAgentProvider) : Interceptor {

    /**
     * header() replaces any User-Agent already set instead of adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(USER_AGENT_HEADER, userAgentProvider.userAgent)
                .build()
        )

    private companion object {
        const val USER_AGENT_HEADER = "User-Agent"
    }
}
