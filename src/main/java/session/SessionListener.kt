package session

/**
 * Hears from the session manager when a new session starts and when the current one stops (the app
 * left the foreground); nothing happens unless overridden.
 */
interface SessionListener {
    fun onNewSession() {}

    fun onStop() {}
}
