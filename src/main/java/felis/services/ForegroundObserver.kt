package felis.services

/**
 * Hears from a [DispatcherHolder] when the app comes to the foreground or goes to the background.
 * Going to the background does nothing unless overridden.
 */
interface ForegroundObserver {
    fun onForeground()

    fun onBackground() {}
}
