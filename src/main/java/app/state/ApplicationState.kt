package app.state

/**
 * The application's state: a marker. Every user casts it to [ApplicationStateImpl] to reach the
 * process lifecycle.
 *
 * Other names (typealiases): app.lifecycle.ApplicationState, appstate.ApplicationState,
 * app.billing3.ApplicationState.
 */
interface ApplicationState
