package app.lifecycle

/** The application's state under its app.lifecycle name; see [app.state.ApplicationState]. */
typealias ApplicationState = app.state.ApplicationState

/** The application's state under its app.lifecycle name; see [app.state.ApplicationStateImpl]. */
typealias ApplicationStateImpl = app.state.ApplicationStateImpl
