package performance

/** The app's state under the game screen's name; see [tracking.AppStateEvent]. */
typealias AppState = tracking.AppStateEvent
