package bootstrap

import felis.services.ForegroundObserver
import lifecycle.LifecycleTracker
import logging.Logs
import session.SessionListener
import session.SessionManagerImpl

/**
 * Starts a session each time the app comes to the foreground, and stops it when the app goes to the
 * background, as the lifecycle tracker reports it,
 * and logs each session that starts.
 */
class SessionInitializerImpl(
    val sessionManager: SessionManagerImpl,
    val lifecycleTracker: LifecycleTracker
) : ForegroundObserver, SessionListener {
    override fun onForeground() {
        sessionManager.startSession()
    }

    override fun onBackground() {
        sessionManager.stopSession()
    }

    override fun onNewSession() {
        Logs.log("Session", "session ${sessionManager.currentSession()} started")
    }
}
