package session

import android.content.SharedPreferences
import api.RestApiProvider
import app.device.AppSessionInfo

/**
 * Starts and numbers the app's sessions (see [app.sessionmanager.SessionManager]); the session
 * initializer starts one each time the app comes to the foreground.
 */
class SessionManagerImpl(
    preferences: RestApiProvider<SharedPreferences>,
    sessionInfo: AppSessionInfo
) : SessionStore(preferences, sessionInfo), SessionManager, app.sessionmanager.SessionManagerImpl {
    override val listeners: MutableList<SessionListener> = ArrayList()

    override fun currentSession(): Long = preferences.get().getLong("Session.id", 0L)

    /** The number of the current session, as the news overlay's clock reads it. */
    fun sessionId(): Long = currentSession()

    /** The session's scene (what the player is in). */
    @JvmField
    val state = SceneState()

    override fun setScene(scene: com.ixtenix.felis.core.session.`Session$Scene`) {
        state.currentScene = scene
    }

    /** The scene of the current session: it starts in the game. */
    class SceneState {
        @JvmField
        @Volatile
        var currentScene: com.ixtenix.felis.core.session.`Session$Scene` = com.ixtenix.felis.core.session.`Session$Scene`.Game
    }

    /** The current session stops (the app left the foreground): the listeners hear of it. */
    fun stopSession() {
        val current = synchronized(listeners) { listeners.toList() }
        current.forEach { it.onStop() }
    }

    /** Starts the next session, keeps its number and start time, and tells the listeners. */
    fun startSession() {
        preferences.get().edit()
            .putLong("Session.id", currentSession() + 1)
            .putLong("Session.start", System.currentTimeMillis())
            .apply()
        val current = synchronized(listeners) { listeners.toList() }
        current.forEach { it.onNewSession() }
    }
}
