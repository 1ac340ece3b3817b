package connectivity

/**
 * Hears of network changes from a [ConnectivityObserver]. Both callbacks come on the main thread
 * and do nothing unless overridden.
 */
interface ConnectivityListener {
    /** The network became available (true) or was lost (false). */
    fun onNetworkStateChanged(available: Boolean) {}

    /** The kind of network in use is now [type]; null when there is none. */
    fun onConnectionTypeChanged(type: ConnectionType?) {}
}
