package felis.services

/**
 * Keeps [ForegroundObserver]s that want to hear when the app comes to the foreground or goes to the
 * background. NetworkMonitor is the implementation.
 */
interface DispatcherHolder {
    fun addListener(listener: ForegroundObserver)

    fun removeListener(listener: ForegroundObserver)
}
