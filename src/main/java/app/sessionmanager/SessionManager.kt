package app.sessionmanager

import session.SessionListener

/**
 * The app's sessions: a session starts each time the app comes to the foreground, and its number
 * only grows, across process restarts. [session.SessionManagerImpl] is the implementation.
 *
 * Other names (typealiases): session.SessionManager.
 */
interface SessionManager {
    /** Who hears of each new session. */
    val listeners: MutableList<SessionListener>

    /** The number of the current session; 0 before the first. */
    fun currentSession(): Long
}
