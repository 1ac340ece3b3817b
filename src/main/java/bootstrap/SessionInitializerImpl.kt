package bootstrap

import felis.services.ForegroundObserver
import lifecycle.LifecycleTracker
import logging.Logs
import session.SessionListener
import session.SessionManagerImpl

/**
 * Starts a session each time the app comes to the foreground, as the lifecycle tracker reports it,
 * and logs each session that starts.
 */
class SessionInitializerImpl(
    val sessionManager: SessionManagerImpl,
    val lifecycleTracker: LifecycleTracker
) : ForegroundObserver, SessionListener {
    override fun onForeground() {
        sessionManager.startSession()
    }

    override fun onNewSession() {
        Logs.log("Session", "session ${sessionManager.currentSession()} started")
    }
}
