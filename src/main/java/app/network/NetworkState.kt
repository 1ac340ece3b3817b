package app.network

/**
 * What NetworkMonitor last read of the active network: connected (internet or validated), validated,
 * and on Wi-Fi.
 */
data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isWifi: Boolean,
)
