package session

/** Hears from the session manager when a new session starts; nothing happens unless overridden. */
interface SessionListener {
    fun onNewSession() {}
}
