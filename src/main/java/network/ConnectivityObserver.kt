package network

import android.content.Context

/**
 * Another name of [connectivity.ConnectivityObserver], for the Java code that names it here; the
 * app graph's one observer (di.FelisComponentImpl.connectivityObserverProvider) is of this class.
 */
class ConnectivityObserver(context: Context) : connectivity.ConnectivityObserver(context)
