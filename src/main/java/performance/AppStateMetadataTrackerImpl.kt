package performance

import logging.AppLogger

/**
 * Keeps what the app is doing as metadata of the crash and debug logs: each event replaces the
 * last, under section "app" and key "state".
 */
class AppStateMetadataTrackerImpl {
    /** The last event tracked. */
    var state: AppStateEvent? = null
        private set

    fun track(event: AppStateEvent) {
        state = event
        AppLogger.log("app", "state", event.name)
    }
}
