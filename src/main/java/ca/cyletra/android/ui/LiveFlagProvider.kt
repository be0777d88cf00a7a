/*
 * Labels content "coming up" while the clock reads earlier than its live time, and "live"
 * otherwise.
 */
package ca.cyletra.android.ui

class LiveFlagProvider(
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
    private val invalid: String? = null
) {

    fun from(publishedAt: String?): String? {
        // A null or non-numeric timestamp gives invalid, which defaults to null.
        return publishedAt?.toLongOrNull()?.let { from(it) } ?: invalid
    }

    fun from(onLiveTime: Long?): String {
        val now = currentTimeProvider.invoke()
        return when {
            onLiveTime != null && now < onLiveTime -> "coming up"
            else -> "live"
        }
    }
}
