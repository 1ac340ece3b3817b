package session

/** The session manager under the game screen's name; see [app.sessionmanager.SessionManager]. */
typealias SessionTracker = app.sessionmanager.SessionManager
