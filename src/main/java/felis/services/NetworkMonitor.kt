/*
 * Tracks whether the device has a usable network, caching a ConnectivityManager snapshot for 20
 * seconds and holding foreground observers that callers add and remove. It observes the
 * application lifecycle: onResume expires the cache, schedules a delayed recheck when offline and
 * registers a connectivity callback, and onPause unregisters that callback. onNetworkAvailable and
 * onNetworkLost launch follow-up coroutines, and the lost path replaces any pending recheck job.
 */
package felis.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.network.NetworkState
import app.network.callbacks.ConnectivityCallback
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import app.util.addSynchronized
import app.util.removeSynchronized
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NetworkMonitor(
    val context: Context,
    applicationState: ApplicationState,
    val scope: CoroutineScope,
    val defaultDispatcher: CoroutineDispatcher
) : DispatcherHolder, DefaultLifecycleObserver {

    /**
     * LazyProvider kind 0 resolves the system ConnectivityManager on first use; the cast only
     * retypes the Lazy<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    private val connectivityManager: Lazy<ConnectivityManager> =
        lazy(LazyProvider(0, this@NetworkMonitor)) as Lazy<ConnectivityManager>

    private val listeners = ArrayList<ForegroundObserver>()
    private val lock = Any()
    /**
     * Setting lastCheckTime to 0 expires this value without dropping it, because elapsedRealtime
     * minus 0 is the whole uptime.
     */
    private var capabilitiesCache: NetworkState? = null
    private var lastCheckTime: Long = 0L
    /**
     * Pending recheck; onResume and onNetworkLost cancel it before replacing it, and the recheck
     * clears it after its delay.
     */
    var networkJob: Job? = null
    private val networkCallback = ConnectivityCallback(1, this@NetworkMonitor)

    init {
        (applicationState as ApplicationStateImpl).getLifecycle().addObserver(this)
    }

    // The state is cached for 20 seconds.
    val networkState: NetworkState
        get() {
            synchronized(lock) {
                val now = SystemClock.elapsedRealtime()
                // Fresh only if checked under 20 s ago: checked at 50000 ms, a read at 69999 ms
                // reuses it, while one at 70000 ms queries again.
                if (capabilitiesCache != null && (now - lastCheckTime) < 20_000L) {
                    return checkNotNull(capabilitiesCache)
                }

                val newCache = try {
                    // A null active network leads to an all-false state.
                    val activeNetwork = connectivityManager.value.activeNetwork

                    val netCap = if (activeNetwork != null) {
                        connectivityManager.value.getNetworkCapabilities(activeNetwork)
                    } else {
                        null
                    }

                    // Connected means the INTERNET or the VALIDATED capability, so a network can
                    // count as connected yet not validated.
                    NetworkState(
                        netCap != null &&
                                (netCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || netCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)),
                        netCap != null && netCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                        netCap != null && netCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    )
                } catch (e: SecurityException) {
                    // Without permission to query, assume a validated connection.
                    NetworkState(true, true, false)
                }

                // The timestamp was taken before the query, so the query's own duration counts
                // toward the 20 s.
                capabilitiesCache = newCache
                lastCheckTime = now
                return checkNotNull(capabilitiesCache)
            }
        }

    /**
     * Each read goes through networkState and its cache; a validated network without the wifi
     * transport counts as cellular, whatever its real transport.
     */
    val networkType: NetworkType?
        get() = when {
            !this.networkState.isValidated -> null
            this.networkState.isWifi -> NetworkType.Wifi
            else -> NetworkType.Cellular
        }

    override fun addListener(listener: ForegroundObserver) {
        addSynchronized(listeners, listener)
    }

    override fun removeListener(listener: ForegroundObserver) {
        removeSynchronized(listeners, listener)
    }

    /** A copy of the listeners taken under their lock, so a listener may remove itself when told. */
    internal fun listenersSnapshot(): List<ForegroundObserver> = synchronized(listeners) { listeners.toList() }

    internal fun clearConnectivityStateCache() {
        this.lastCheckTime = 0L
    }

    /**
     * Each call launches a new coroutine; unlike onNetworkLost, earlier ones are not cancelled.
     */
    internal fun onNetworkAvailable() {
        scope.launch {
            networkAvailableCoroutine()
        }
    }

    internal fun onNetworkLost() {
        // Cancelling first keeps at most one recheck pending, so a burst of losses rechecks only 3
        // s after the last one.
        this.networkJob?.cancel()
        this.networkJob = this.scope.launch(defaultDispatcher) {
            networkRecheckCoroutine()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        try {
            // unregisterNetworkCallback throws IllegalArgumentException when the callback was
            // never registered, for example if registration failed in onResume.
            connectivityManager.value.unregisterNetworkCallback(this.networkCallback)
        } catch (e: SecurityException) {
            // ignored
        } catch (e: IllegalArgumentException) {
            // ignored
        }
        // Expiring the cache makes the first read after resuming query afresh instead of trusting
        // a state from before the pause.
        this.lastCheckTime = 0
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        // Expiring first makes the check below query the system rather than return a cached state.
        this.lastCheckTime = 0

        // Being offline on resume schedules the same delayed recheck as a lost network.
        if (!networkState.isConnected) {
            this.networkJob?.cancel()
            this.networkJob = this.scope.launch(this@NetworkMonitor.defaultDispatcher) {
                networkRecheckCoroutine()
            }
        }

        // The callback only tracks networks with internet capability. Registration failures are
        // swallowed, so monitoring can silently stay off.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        try {
            connectivityManager.value.registerNetworkCallback(networkRequest, this.networkCallback)
        } catch (e: SecurityException) {
            // ignored
        } catch (e: RuntimeException) {
            // ignored
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
