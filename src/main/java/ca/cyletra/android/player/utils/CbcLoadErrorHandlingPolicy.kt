/*
 * Retry policy for player loads that handles HTTP 403 errors itself and passes every other error
 * to the default policy, whose minimum retry count comes from an integer resource. The first 403
 * surfaces at once and sets a flag. While the flag is set, later 403s with an error count of at
 * most 1 are retried after five seconds. Callers clear the flag with
 * resetHasEagerlySurfaced403Error.
 */
package ca.cyletra.android.player.utils

import android.content.Context
import androidx.media3.common.C
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import ca.cyletra.android.R
import ca.cyletra.android.utils.ErrorUtils
import java.util.concurrent.TimeUnit

class CbcLoadErrorHandlingPolicy(context: Context) : DefaultLoadErrorHandlingPolicy(context.resources.getInteger(R.integer.minimum_exoplayer_retries)) {
    private val surfaceTheError: Long = C.TIME_UNSET
    private val max403ErrorRetriesBeforeSurfacing: Int = 1
    var hasEagerlySurfaced403Error: Boolean = false
        private set
    private val retryDelayFor403Error: Long = TimeUnit.SECONDS.toMillis(5)

    @Deprecated("Deprecated in Java")
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        // Trace: the first 403 finds the flag false, so it returns TIME_UNSET (no retry) and sets
        // the flag. A later 403 with errorCount 1 waits 5000 ms. With errorCount 2 it surfaces
        // again.
        if (ErrorUtils.is403Error(loadErrorInfo.exception)) {
            if (hasEagerlySurfaced403Error && loadErrorInfo.errorCount <=
                max403ErrorRetriesBeforeSurfacing
            ) {
                return retryDelayFor403Error
            } else {
                hasEagerlySurfaced403Error = true
                return surfaceTheError
            }
        }

        return super.getRetryDelayMsFor(loadErrorInfo)
    }

    fun resetHasEagerlySurfaced403Error() {
        hasEagerlySurfaced403Error = false
    }
}
