package felis.services

/**
 * A network came up: any pending recheck is dropped, the cached state is refreshed, and the
 * listeners hear that the network is back.
 */
internal suspend fun NetworkMonitor.networkAvailableCoroutine() {
    networkJob?.cancel()
    networkJob = null
    clearConnectivityStateCache()
    if (networkState.isConnected) {
        listenersSnapshot().forEach { it.onForeground() }
    }
}

/** The network is still down after the recheck delay: the listeners hear that it is lost. */
internal suspend fun NetworkMonitor.recheckNetwork() {
    listenersSnapshot().forEach { it.onBackground() }
}
