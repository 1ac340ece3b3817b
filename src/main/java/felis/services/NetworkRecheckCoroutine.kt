/*
 * Waits 3 s, clears the job slot and the cache, and only if still disconnected calls
 * recheckNetwork in the monitor's scope context.
 */
package felis.services

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun NetworkMonitor.networkRecheckCoroutine() {
    delay(3000L)
    this.networkJob = null
    clearConnectivityStateCache()
    if (!networkState.isConnected) {
        withContext(this.scope.coroutineContext) {
            this@networkRecheckCoroutine.recheckNetwork()
        }
    }
}
