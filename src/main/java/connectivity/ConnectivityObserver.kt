package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Watches the device's network for its [listeners]: whether one is available and of which
 * [ConnectionType]. The network callback is registered while there is at least one listener
 * ([addListener] and [removeListener] do it; the compliance renderer does the same by hand).
 */
open class ConnectivityObserver @JvmOverloads constructor(
    context: Context,
    /** Where the listeners are notified from. */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    /** The application context. */
    @JvmField
    val context: Context = context.applicationContext ?: context

    /** The listeners; synchronize on the list to change it. */
    @JvmField
    val listeners: MutableList<ConnectivityListener> = ArrayList()

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Volatile
    private var lastType: ConnectionType? = null

    /** Registered while there are listeners; tells them of each change. */
    @JvmField
    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            scope.launch { notifyNetworkState(true) }
        }

        override fun onLost(network: Network) {
            scope.launch { notifyNetworkState(isNetworkAvailable()) }
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            scope.launch { notifyConnectionType() }
        }
    }

    /** Whether the active network can reach the internet. */
    fun isNetworkAvailable(): Boolean {
        val capabilities = activeCapabilities() ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The kind of the active network: WIFI (or wired), TELEPHONY, or null without one. */
    fun currentConnectionType(): ConnectionType? {
        val capabilities = activeCapabilities() ?: return null
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.TELEPHONY
            else -> null
        }
    }

    /** Adds [listener]; the first listener starts the watching. */
    fun addListener(listener: ConnectivityListener) {
        val first = synchronized(listeners) {
            listeners.add(listener)
            listeners.size == 1
        }
        if (first) {
            lastType = currentConnectionType()
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            try {
                connectivityManager?.registerNetworkCallback(request, networkCallback)
            } catch (e: SecurityException) {
                // Without the network-state permission nothing is watched.
            } catch (e: RuntimeException) {
                // Too many callbacks registered in this process.
            }
        }
    }

    /** Removes [listener]; the last one stops the watching. */
    fun removeListener(listener: ConnectivityListener) {
        val last = synchronized(listeners) {
            listeners.remove(listener) && listeners.isEmpty()
        }
        if (last) {
            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } catch (e: RuntimeException) {
                // Not registered.
            }
        }
    }

    /** Tells every listener, on the main thread, that the network is [available] or lost. */
    suspend fun notifyNetworkState(available: Boolean) {
        val snapshot = synchronized(listeners) { listeners.toList() }
        withContext(Dispatchers.Main) {
            snapshot.forEach { it.onNetworkStateChanged(available) }
        }
        notifyConnectionType()
    }

    /** Tells every listener, on the main thread, of the kind of network when it changed. */
    suspend fun notifyConnectionType() {
        val type = currentConnectionType()
        if (type == lastType) return
        lastType = type
        val snapshot = synchronized(listeners) { listeners.toList() }
        withContext(Dispatchers.Main) {
            snapshot.forEach { it.onConnectionTypeChanged(type) }
        }
    }

    private fun activeCapabilities(): NetworkCapabilities? = try {
        val manager = connectivityManager
        val network = manager?.activeNetwork
        if (network != null) manager.getNetworkCapabilities(network) else null
    } catch (e: SecurityException) {
        null
    }
}
