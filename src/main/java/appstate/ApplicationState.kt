package appstate

/** The application's state under its appstate name; see [app.state.ApplicationState]. */
typealias ApplicationState = app.state.ApplicationState

/** The application's state under its appstate name; see [app.state.ApplicationStateImpl]. */
typealias ApplicationStateImpl = app.state.ApplicationStateImpl
