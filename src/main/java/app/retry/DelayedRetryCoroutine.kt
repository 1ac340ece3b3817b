/*
 * Runs a block with a two-second limit; past it, withTimeout throws TimeoutCancellationException.
 */
package app.retry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

object DelayedRetryCoroutine {
    suspend fun <R> execute(
        block: suspend CoroutineScope.() -> R
    ): R {
        return withTimeout(2.seconds, block)
    }
}
