package session

/** The session manager under its session name; see [app.sessionmanager.SessionManager]. */
typealias SessionManager = app.sessionmanager.SessionManager
