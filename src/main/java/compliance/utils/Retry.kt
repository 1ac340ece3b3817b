package compliance.utils

import kotlinx.coroutines.delay

/** Runs a request again after a failure, waiting longer each time. */
object Retry {
    /** Tries [block] up to [times] times, waiting [initialDelayMillis] and then twice as long before each retry; the last failure is thrown. */
    suspend fun <T> retryWithBackoff(times: Int = 3, initialDelayMillis: Long = 1000, block: suspend () -> T): T {
        var wait = initialDelayMillis
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Exception) {
                delay(wait)
                wait *= 2
            }
        }
        return block()
    }
}
