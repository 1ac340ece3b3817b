/*
 * Repeats a purchase load until it succeeds, waiting longer after each failure. Between tries it
 * also waits for the app lifecycle to reach at least created and for the foreground-or-destroyed
 * state.
 */
package app.billing3

import app.lifecycle.ApplicationStateImpl
import app.lifecycle.awaitLeastCreated
import app.state.awaitForegroundOrDestroyed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

class PurchaseLoadJob(
    private val billingCore: PurchaseStateHolder,
    private val productIds: List<String>,
) {
    /**
     * As a CoroutineScope extension, isActive reads the caller's job, so cancellation ends the
     * loop before the next try.
     */
    suspend fun CoroutineScope.run(): List<PurchaseResponse> {
        var backoff = SHORT_TIMEOUT
        while (true) {
            if (!isActive) throw CancellationException()
            // runCatching catches every failure here, cancellation included. The next delay then
            // throws if the coroutine was cancelled.
            val result = runCatching { billingCore.load(productIds) }
            if (result.isSuccess) {
                return result.getOrThrow()
            }
            // Retry with a doubling delay once the app and connection allow it
            delay(backoff)
            // The wait doubles after each failure, SHORT_TIMEOUT, then twice that, and so on,
            // until it stays at LONG_TIMEOUT.
            backoff = minOf(backoff * 2, LONG_TIMEOUT)
            (billingCore.settings as ApplicationStateImpl).lifecycle.awaitLeastCreated()
            billingCore.stateHolder.awaitForegroundOrDestroyed()
        }
    }
}
