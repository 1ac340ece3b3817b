package performance

/** What the app is doing, as the app-state metadata records it; see [tracking.AppStateEvent]. */
typealias AppStateEvent = tracking.AppStateEvent
