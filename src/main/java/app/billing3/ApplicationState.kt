package app.billing3

/** The application's state under its app.billing3 name; see [app.state.ApplicationState]. */
typealias ApplicationState = app.state.ApplicationState
