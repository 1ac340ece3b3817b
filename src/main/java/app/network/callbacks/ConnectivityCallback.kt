package app.network.callbacks

import android.net.ConnectivityManager
import android.net.Network
import felis.services.NetworkMonitor

/**
 * The network callback a monitor registers with ConnectivityManager; [kind] names the monitor's type.
 * Kind 1: [target] is a [NetworkMonitor], told when a network becomes available and when one is lost.
 */
class ConnectivityCallback(
    private val kind: Int,
    private val target: Any,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            1 -> (target as NetworkMonitor).onNetworkAvailable()
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            1 -> (target as NetworkMonitor).onNetworkLost()
        }
    }
}
